/*
 * Builds EmailInputViewModel for Koin and draws four collaborators, covering user, auth config,
 * analytics and dispatchers, from the supplied scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodel.EmailInputViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object EmailInputViewModelDefinition : Lambda<EmailInputViewModel>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, EmailInputViewModel> {
    /**
     * The expression body returns a fresh instance on each call to invoke.
     */
    override operator fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): EmailInputViewModel =
        EmailInputViewModel(
            userFeature = scope.get(),
            getAuthConfigUseCase = scope.get(),
            analyticsTracker = scope.get(),
            dispatchers = scope.get(),
        )
}
