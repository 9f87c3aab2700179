/*
 * Defines the closed set of PIN request flow events; being sealed, a when over them needs no else
 * branch.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin.models

sealed class PinRequestEvent {

    object Idle : PinRequestEvent()

    object PinRequestSent : PinRequestEvent()
    object PinRequestOpened : PinRequestEvent()
    object PinRequestRetried : PinRequestEvent()
    object PinRequestCancelled : PinRequestEvent()
    object PinEntryStarted : PinRequestEvent()
    object PinRequestClosed : PinRequestEvent()
    object PinEntrySucceeded : PinRequestEvent()
    object PinEntryDismissed : PinRequestEvent()
    object PinEntryFailed : PinRequestEvent()
    object PinEntryCleared : PinRequestEvent()
    object PinRequestTimedOut : PinRequestEvent()
    /**
     * The only case carrying data; being a data class, two instances with equal URLs compare
     * equal.
     */
    data class DisplayManageProfilesUrl(val url: String) : PinRequestEvent()
    object PinRequestLocked : PinRequestEvent()
    object PinRequestReset : PinRequestEvent()
}
