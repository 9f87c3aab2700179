package com.veltavo.plus.subscription.journey.presentation.viewmodels

/**
 * Function object that forwards to onCloseRequested on the held view model.
 */
internal class BackClickReferenceH(private val receiver: SubscriptionJourneyViewModel) : () -> kotlin.Unit {
    fun invokeOnBackClicked() {
        this.receiver.onCloseRequested()
    }

    override fun invoke() {
        invokeOnBackClicked()
    }
}
