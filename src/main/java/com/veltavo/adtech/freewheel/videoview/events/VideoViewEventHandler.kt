/*
 * The stream-event form of a video-view update: it pairs a player Progress event with a
 * VideoViewBeacon, and VideoViewEvent is the ContentEvent counterpart.
 */
package com.veltavo.adtech.freewheel.videoview.events

import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.StreamEvent
import com.veltavo.adtech.freewheel.videoview.domain.VideoViewBeacon

interface VideoViewEventHandler : StreamEvent {
    val event: PlayerEvent.Progress
    val beacon: VideoViewBeacon
}
