/*
 * Koin definition that builds a PlayerSubscriptionViewModel and hands it out under the
 * PlayerInteractor type, resolving all eight constructor arguments from the scope by inferred
 * parameter type.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodel.player.PlayerInteractor
import com.veltavo.plus.presentation.viewmodel.player.PlayerSubscriptionViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Each invocation constructs its own PlayerSubscriptionViewModel, separate from any instance that
 * BasePlayerViewModel2Definition builds, because both definitions call the constructor directly.
 */
internal object PlayerInteractorDefinition : Lambda<PlayerInteractor>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, PlayerInteractor> {
    /**
     * Constructor arguments match BasePlayerViewModel2Definition, and a change here must be made
     * in both places.
     */
    override operator fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): PlayerInteractor =
        PlayerSubscriptionViewModel(
            playerSubscriptionEventMapper = scope.get(),
            getUserLoginStateUseCase = scope.get(),
            isSignUpAllowedUseCase = scope.get(),
            isPurchaseAllowedUseCase = scope.get(),
            getIapEnabledUseCase = scope.get(),
            isAgeRestrictedProfile = scope.get(),
            getUserSubscriptionPartner = scope.get(),
            dispatcherProvider = scope.get()
        )
}
