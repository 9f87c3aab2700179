/*
 * Turns a ContentPlaybackEvent into a STREAM_START playback output event. The platform given at
 * construction, together with the stream type, decides whether the stream counts as live. The
 * closed-caption language is reported only when captions are enabled, while the other fields are
 * copied from the event or passed in by the caller.
 */
package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.modules.events.ContentPlaybackEvent
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.eventstream.models.StreamEvent
import com.veltavo.adtech.eventstream.module.EventsModule

class StreamStartEventFactory(
    private val platform: AdPlatform
) {
    fun createStreamStartEvent(
        event: ContentPlaybackEvent,
        streamTime: PlaybackTiming,
        contentId: String?,
        totalStreamTime: Long?,
        droppedFrames: Int
    ): EventsModule.EventsModuleOutputEvent.PlaybackEvent {
        val context = StreamContext(event, streamTime)
        val eventType = StreamEvent.StreamEventType.STREAM_START
        // Picture-in-picture is always reported as off for this event.
        val isPip = false
        // Android TV and Fire TV are always live; elsewhere only a VOD stream is not live, so a
        // VOD stream on any other platform gives false.
        val isLive = platform.isTvPlatform() || event.streamType != StreamType2.VOD
        val closedCaptionSettings = StreamEvent.ClosedCaptionSettings(
            enabled = event.closedCaptions.enabled,
            language = event.closedCaptions.extractIfEnabled()
        )
        val audioLanguageCode = event.audioLanguage
        val playingResolution = event.videoResolution
        return EventsModule.EventsModuleOutputEvent.PlaybackEvent(
            context,
            eventType,
            contentId,
            isPip,
            isLive,
            playingResolution,
            closedCaptions = closedCaptionSettings,
            audioLanguage = audioLanguageCode,
            totalStreamTime = totalStreamTime,
            droppedFrames = droppedFrames
        )
    }
}
