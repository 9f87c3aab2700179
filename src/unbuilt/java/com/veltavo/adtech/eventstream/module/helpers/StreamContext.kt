package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.eventstream.models.PlaybackEvent

/**
 * Adapts a session and a timing into the PlaybackEvent fields shared by every emitted event.
 */
internal class StreamContext(context: StreamSession, streamTime: PlaybackTiming): PlaybackEvent {
    override val platformName: String? = context.providerId
    /**
     * Falls back to "unknown" when the provider session ID is null, so this field is never null.
     */
    override val streamProviderSessionId: String = context.streamProviderSessionId ?: "unknown"
    override val contentType = context.playbackType
    override val contentPosition = streamTime.contentPosition
    override val streamPosition = streamTime.streamPosition
    override val timestamp = streamTime.duration
    override val content: PlaybackEvent.PlaybackContent = ContentDetailsImpl(context.videoId, context.streamType.mapStreamType())
}
