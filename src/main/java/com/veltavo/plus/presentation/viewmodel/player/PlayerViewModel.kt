/*
 * A concrete player view model whose subscription calls go through BasePlayerViewModel, plus two
 * public event flows.
 */
package com.veltavo.plus.presentation.viewmodel.player

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.providers.PaymentMethodProvider

import kotlinx.coroutines.flow.MutableSharedFlow

class PlayerViewModel(
    playerSubscriptionEvent: PlayerInteractor,
    private val dispatcherProvider: CoroutineDispatchers,
    private val platformPaymentGatewayProvider: PaymentMethodProvider
) : BasePlayerViewModel(playerSubscriptionEvent) {

    /**
     * A default MutableSharedFlow has no replay or buffer: emit suspends until every subscriber
     * takes the value, and values emitted with no subscribers are dropped.
     */
    val eventFlow = MutableSharedFlow<Any>()
    val resultFlow = MutableSharedFlow<Any>()

}
