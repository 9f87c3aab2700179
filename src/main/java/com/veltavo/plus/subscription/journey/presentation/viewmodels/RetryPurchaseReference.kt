package com.veltavo.plus.subscription.journey.presentation.viewmodels

/**
 * Function object that forwards to restartJourney on the held view model.
 */
internal class RetryPurchaseReference(private val receiver: SubscriptionJourneyViewModel) : () -> kotlin.Unit {
    fun invokeRetryPurchase() {
        this.receiver.restartJourney()
    }

    override fun invoke() {
        invokeRetryPurchase()
    }
}
