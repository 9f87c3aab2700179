/*
 * Events for an ad break: one start signal and load failures.
 */
package com.veltavo.videoplayer.common.ads.event

sealed class AdBreakEvent {

    object AdBreakStarted : AdBreakEvent()

    data class AdLoadError(val exception: Exception) : AdBreakEvent()
}
