package com.veltavo.plus.subscription.journey.presentation.viewmodels

import com.veltavo.plus.monetization.subscription.domain.models.Subscription

/**
 * Holds a suspending subscription block and passes it to invokeLoadData each time it is invoked.
 */
class CollectPlanLambda(private val viewModel: SubscriptionJourneyViewModel, private val block: suspend (Subscription) -> Unit) : () -> kotlin.Unit {
    override fun invoke() {
        this.viewModel.invokeLoadData(this.block)
    }
}
