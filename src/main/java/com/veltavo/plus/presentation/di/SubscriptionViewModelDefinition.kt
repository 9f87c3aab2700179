/*
 * Constructs SubscriptionViewModel for Koin by resolving all eight of its named dependencies from
 * the given Scope at the moment the definition is invoked.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodel.SubscriptionViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object SubscriptionViewModelDefinition : Lambda<SubscriptionViewModel>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, SubscriptionViewModel> {
    /**
     * Kotlin evaluates named arguments in written order, so signInSharedPreferences is resolved
     * first; if any lookup has no definition, Koin throws before the later ones are tried.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder,
    ): SubscriptionViewModel =
        SubscriptionViewModel(
            signInSharedPreferences = scope.get(),
            userFeature = scope.get(),
            analyticsService = scope.get(),
            getUserSubscriptionsUseCase = scope.get(),
            getAccountManagementUrl = scope.get(),
            dispatcherProvider = scope.get(),
            isSignUpAllowedUseCase = scope.get(),
            platformPaymentGatewayProvider = scope.get(),
        )
}
