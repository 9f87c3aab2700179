/*
 * Builds a PlayerViewModel for Koin each time it is invoked, resolving its three dependencies from
 * the given scope. The result is typed only as BasePlayerViewModel, so callers see the base type.
 * Any parameters passed in are ignored.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.providers.PaymentMethodProvider
import com.veltavo.plus.presentation.viewmodel.player.BasePlayerViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerInteractor
import com.veltavo.plus.presentation.viewmodel.player.PlayerViewModel
import org.koin.core.scope.Scope

internal object PlayerViewModelFactory2 : Function2<Scope, org.koin.core.parameter.ParametersHolder, BasePlayerViewModel> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): BasePlayerViewModel = PlayerViewModel(
        dispatcherProvider = scope.get(CoroutineDispatchers::class, null, null),
        playerSubscriptionEvent = scope.get(PlayerInteractor::class, null, null),
        platformPaymentGatewayProvider = scope.get(PaymentMethodProvider::class, null, null)
    )
}
