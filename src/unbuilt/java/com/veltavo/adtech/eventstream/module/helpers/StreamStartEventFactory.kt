package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.core.modules.events.ContentPlaybackEvent
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.eventstream.models.StreamEvent
import com.veltavo.adtech.eventstream.module.EventsModule

/**
 * Builds the stream start event, using the platform given at construction to decide the live flag.
 */
class StreamStartEventFactory(
    private val platform: AdPlatform
) {
    fun createStreamStartEvent(
        event: ContentPlaybackEvent,
        streamTime: PlaybackTiming,
        contentId: String?,
        totalStreamTime: Long?,
        droppedFrames: Int
    ): EventsModule.PlayerEvent.StreamPlaybackEvent {
        val context = StreamContext(event, streamTime)
        val eventType = StreamEvent.Type.STREAM_START
        // Picture-in-picture is always reported as false here.
        val isPip = false
        // On a TV platform the stream is always reported live, whatever event.isLive says.
        val isLive = platform.isTvPlatform() || event.isLive
        // Enabled is copied as is, while the language code is filled only when captions are
        // enabled.
        val closedCaptionSettings = StreamEvent.ClosedCaptions(
            enabled = event.streamConfig.enabled,
            languageCode = event.streamConfig.extractIfEnabled()
        )
        val audioLanguageCode = event.audioLanguageCode
        val playingResolution = event.resolution
        return EventsModule.PlayerEvent.StreamPlaybackEvent(
            context,
            eventType,
            contentId,
            isPip,
            isLive,
            playingResolution,
            closedCaptionSettings = closedCaptionSettings,
            audioLanguageCode = audioLanguageCode,
            totalStreamTime = totalStreamTime,
            droppedFrames = droppedFrames
        )
    }
}
