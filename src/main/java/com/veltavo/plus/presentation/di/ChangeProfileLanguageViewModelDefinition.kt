/*
 * Koin definition that builds a ChangeProfileLanguageViewModel, pulling its resource provider and
 * user feature from the calling scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.ChangeProfileLanguageViewModel
import org.koin.core.scope.Scope

object ChangeProfileLanguageViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, ChangeProfileLanguageViewModel> {
    /**
     * The parameters holder is unused; each dependency resolves by the constructor's declared
     * type, so a missing binding throws here at creation time.
     */
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ChangeProfileLanguageViewModel =
        ChangeProfileLanguageViewModel(
            resourceProvider = _scope.get(),
            userFeature = _scope.get()
        )
}
