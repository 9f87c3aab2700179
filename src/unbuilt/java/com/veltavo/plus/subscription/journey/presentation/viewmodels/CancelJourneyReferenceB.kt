package com.veltavo.plus.subscription.journey.presentation.viewmodels

/**
 * Function object that forwards to cancelSubscriptionJourney on the held view model.
 */
class CancelJourneyReferenceB(private val receiver: SubscriptionJourneyViewModel) : () -> Unit {
    fun invokeCancelSubscriptionJourney() {
        this.receiver.cancelSubscriptionJourney()
    }

    override fun invoke() {
        invokeCancelSubscriptionJourney()
    }
}
