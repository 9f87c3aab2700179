/*
 * Wraps a session event type and a video id into a Player output event. The playback id comes from
 * the provider id of player events or from the playback id of stream requests.
 */
package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.core.modules.events.PlayerEvent as PlaybackStateEvent
import com.veltavo.adtech.core.modules.events.StreamRequestEvent
import com.veltavo.adtech.eventstream.models.SessionEvent
import com.veltavo.adtech.eventstream.module.EventsModule

internal class VideoActionFactory {
    fun createActionFromPlaybackEvent(
        action: SessionEvent.SessionEventType,
        event: PlaybackStateEvent
    ): EventsModule.EventsModuleOutputEvent.Player {
        // For player events, playbackId is filled from providerId.
        return EventsModule.EventsModuleOutputEvent.Player(action, event.videoId, playbackId = event.providerId)
    }

    fun createActionFromVideoEvent(
        action: SessionEvent.SessionEventType,
        event: StreamRequestEvent
    ): EventsModule.EventsModuleOutputEvent.Player {
        return EventsModule.EventsModuleOutputEvent.Player(action, event.videoId, playbackId = event.playbackId)
    }
}
