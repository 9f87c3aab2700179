package com.veltavo.plus.subscription.journey.presentation.viewmodels

/**
 * Function object that forwards to cancelJobs on the held view model.
 */
internal class CancelJourneyReference(private val receiver: SubscriptionJourneyViewModel) : () -> kotlin.Unit {
    fun invokeCancelSubscriptionJourney() {
        this.receiver.cancelJobs()
    }

    override fun invoke() {
        invokeCancelSubscriptionJourney()
    }
}
