package com.veltavo.plus.subscription.journey.presentation.viewmodels

/**
 * Function object that forwards to onBackClicked on the view model it was built with.
 */
class BackClickReferenceA(private val receiver: SubscriptionJourneyViewModel) : () -> kotlin.Unit {
    fun invokeOnBackClicked() {
        this.receiver.onBackClicked()
    }

    override fun invoke() {
        invokeOnBackClicked()
    }
}
