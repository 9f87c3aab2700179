package com.veltavo.plus.subscription.journey.presentation.viewmodels

/**
 * Function object that forwards to retryPurchase on the held view model.
 */
class RetryPurchaseReference(private val receiver: SubscriptionJourneyViewModel) : () -> kotlin.Unit {
    fun invokeRetryPurchase() {
        this.receiver.retryPurchase()
    }

    override fun invoke() {
        invokeRetryPurchase()
    }
}
