/*
 * Events that drive player overlays: idle and reset markers, per-index visibility changes with
 * optional payload, and payload-only updates.
 */
package com.veltavo.overlay

sealed class OverlayEvent {
    object OverlayIdleEvent : OverlayEvent()
    data class OverlayStateEvent(val index: Int, val enable: Boolean, val data: OverlayData? = null) : OverlayEvent()
    data class OverlayDataChangeEvent(val index: Int, val data: OverlayData?) : OverlayEvent()

    object OverlayResetEvent : OverlayEvent()
    interface OverlayData
}
