package com.veltavo.plus.subscription.journey.presentation.viewmodels

/**
 * Function object that forwards to onCloseRequested on the view model it was built with.
 */
internal class BackClickReferenceA(private val receiver: SubscriptionJourneyViewModel) : () -> kotlin.Unit {
    fun invokeOnBackClicked() {
        this.receiver.onCloseRequested()
    }

    override fun invoke() {
        invokeOnBackClicked()
    }
}
