/*
 * Koin definition that returns a new TabVisibilityViewModel on each call, built with no arguments.
 * It reads neither the scope nor the parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.TabVisibilityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TabVisibilityViewModelFactory : Function2<Scope, ParametersHolder, TabVisibilityViewModel> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder): TabVisibilityViewModel =
        TabVisibilityViewModel(
                )
}
