package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.core.modules.events.PlaybackStateEvent
import com.veltavo.adtech.core.modules.events.StreamRequestEvent
import com.veltavo.adtech.eventstream.models.SessionEvent
import com.veltavo.adtech.eventstream.module.EventsModule

/**
 * Both methods build the same video event from the video id and duration; only the source event
 * type differs.
 */
internal class VideoActionFactory {
    fun createActionFromPlaybackEvent(
        action: SessionEvent.Type,
        event: PlaybackStateEvent
    ): EventsModule.PlayerEvent.VideoEvent {
        return EventsModule.PlayerEvent.VideoEvent(action, event.videoId, duration = event.duration)
    }

    fun createActionFromVideoEvent(
        action: SessionEvent.Type,
        event: StreamRequestEvent
    ): EventsModule.PlayerEvent.VideoEvent {
        return EventsModule.PlayerEvent.VideoEvent(action, event.videoId, duration = event.duration)
    }
}
