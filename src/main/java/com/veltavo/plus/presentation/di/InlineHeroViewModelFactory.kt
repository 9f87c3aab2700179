/*
 * Koin definition that builds an InlineHeroViewModel through its no-argument constructor, with no
 * lookups in the scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.InlineHeroViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InlineHeroViewModelFactory : Function2<Scope, ParametersHolder, InlineHeroViewModel> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder): InlineHeroViewModel =
        InlineHeroViewModel(
                )
}
