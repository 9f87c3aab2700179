/*
 * Presents a stream session and a timing source as a single PlaybackEvent. Every value is read
 * once at construction, so values reassigned later in either source are not seen by the getters.
 */
package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.eventstream.models.PlaybackEvent

internal class StreamContext(context: StreamSession, streamTime: PlaybackTiming): PlaybackEvent {
    private val platformName: String? = context.providerId
    /**
     * A session without a provider session id reports the literal "unknown" rather than null.
     */
    private val streamProviderSessionId: String = context.streamProviderSessionId ?: "unknown"
    private val contentType = context.playbackType
    private val contentPosition = streamTime.contentPosition
    private val streamPosition = streamTime.streamPosition
    private val timestamp = streamTime.duration
    /**
     * Pairs the session's video id with its stream type as translated by mapStreamType.
     */
    private val content: PlaybackEvent.PlaybackContent = ContentDetailsImpl(context.videoId, StreamTypeMapperKt.mapStreamType(context.streamType))

    override fun getId() = platformName
    override fun getStreamProviderSessionId() = streamProviderSessionId
    override fun getStartReason() = contentType
    override fun getContentPosition() = contentPosition
    override fun getStreamPosition() = streamPosition
    override fun getEventDuration() = timestamp
    override fun getContent() = content
}
