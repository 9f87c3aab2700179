/*
 * Two singleton lock states, so a when over them is exhaustive.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin.models

sealed class PinRequestState {

    object Unlocked : PinRequestState()
    object Locked : PinRequestState()
}
