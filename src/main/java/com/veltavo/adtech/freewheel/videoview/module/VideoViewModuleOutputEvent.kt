/*
 * Defines the events the VideoView module emits: a request to send a beacon, and the success or
 * failure result of validating it. Each variant exposes the beacon it concerns.
 */
package com.veltavo.adtech.freewheel.videoview.module

import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.TimedEvent
import com.veltavo.adtech.freewheel.videoview.domain.VideoViewBeacon
import com.veltavo.adtech.freewheel.videoview.events.VideoViewEvent
import com.veltavo.adtech.freewheel.videoview.events.VideoViewEventHandler

internal sealed class VideoViewModuleOutputEvent: ModelMarker {
    abstract val beacon: VideoViewBeacon

    /**
     * dispatch false marks a beacon built while sending is suppressed; timing comes from the
     * wrapped progress event through delegation.
     */
    data class SendBeacon(override val event: PlayerEvent.Progress,
                          override val beacon: VideoViewBeacon,
                          val dispatch: Boolean)
        : VideoViewModuleOutputEvent(), VideoViewEventHandler, TimedEvent by event

    data class BeaconAcknowledged(override val event: PlayerEvent.Progress,
                                  override val beacon: VideoViewBeacon)
        : VideoViewModuleOutputEvent(), VideoViewEvent, TimedEvent by event

    /**
     * Unlike the other two variants, a failure keeps no progress event and so carries no timing.
     */
    data class BeaconFailed(override val beacon: VideoViewBeacon) : VideoViewModuleOutputEvent()
}
