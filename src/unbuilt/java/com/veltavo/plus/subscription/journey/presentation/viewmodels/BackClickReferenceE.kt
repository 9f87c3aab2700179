package com.veltavo.plus.subscription.journey.presentation.viewmodels

/**
 * Function object that forwards to onBackClicked on the held view model.
 */
class BackClickReferenceE(private val receiver: SubscriptionJourneyViewModel) : () -> kotlin.Unit {
    fun invokeOnBackClicked() {
        this.receiver.onBackClicked()
    }

    override fun invoke() {
        invokeOnBackClicked()
    }
}
