package com.veltavo.plus.subscription.journey.presentation.viewmodels

import com.veltavo.plus.monetization.subscription.domain.models.Subscription

/**
 * Holds a suspending subscription block and passes it to loadData each time it is invoked.
 */
internal class CollectPlanLambda(private val viewModel: SubscriptionJourneyViewModel, private val block: suspend (Subscription?) -> Unit) : () -> kotlin.Unit {
    override fun invoke() {
        this.viewModel.loadData(this.block)
    }
}
