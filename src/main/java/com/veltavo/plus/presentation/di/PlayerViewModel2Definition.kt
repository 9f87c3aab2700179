/*
 * Gives Koin a player subscription view model typed as BasePlayerSubscriptionViewModel, while the
 * instance it builds is PlayerViewModel2, with five dependencies drawn from the scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodel.player.BasePlayerSubscriptionViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerViewModel2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * The arity 2 passed to Lambda matches invoke's two parameters, Scope and ParametersHolder.
 */
internal object PlayerViewModel2Definition : Lambda<BasePlayerSubscriptionViewModel>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, BasePlayerSubscriptionViewModel> {

    /**
     * Because invoke returns the base type, consumers depend only on
     * BasePlayerSubscriptionViewModel, and changing the concrete class touches just this call.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder,
    ): BasePlayerSubscriptionViewModel {
        return PlayerViewModel2(
            contentFeature = scope.get(),
            getUserLoginStateUseCase = scope.get(),
            playerSubscriptionEvent = scope.get(),
            dispatcherProvider = scope.get(),
            platformPaymentGatewayProvider = scope.get(),
        )
    }
}
