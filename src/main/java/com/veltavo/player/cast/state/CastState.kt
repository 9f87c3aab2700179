/*
 * States that CastStateMapper produces from the framework's integer cast state.
 */
package com.veltavo.player.cast.state

sealed class CastState {
    object NoDevices : CastState()
    object NotConnected : CastState()
    object Connecting : CastState()
    object Connected : CastState()
    object Unknown : CastState()
}
