package com.veltavo.adtech.freewheel.videoview.events

import com.veltavo.adtech.core.modules.events.ContentEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.freewheel.videoview.domain.VideoViewBeacon

/**
 * A version of [VideoViewEventHandler] that is a
 * ContentEvent instead of a StreamEvent.
 * @see ContentEvent
 */
interface VideoViewEvent : ContentEvent {
    /**
     * Returns the player notification that triggered this beacon.
     */
    val event: PlayerEvent.Progress
    val beacon: VideoViewBeacon
}
