package com.veltavo.plus.subscription.journey.presentation.viewmodels

/**
 * Function object that forwards to onCloseRequested on the held view model.
 */
internal class BackClickReferenceG(private val receiver: SubscriptionJourneyViewModel) : () -> kotlin.Unit {
    fun invokeOnBackClicked() {
        this.receiver.onCloseRequested()
    }

    override fun invoke() {
        invokeOnBackClicked()
    }
}
