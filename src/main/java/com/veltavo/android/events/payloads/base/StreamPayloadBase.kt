/*
 * Holds the playback state of a stream event: provider session id, stream and content positions,
 * playback type, content and cast type. Positions pass through
 * VideoStreamPositionUtils.convertToTwoDecimal in both constructors and both position setters, so
 * every stored position has gone through it. The setters use apply and return the same instance,
 * typed as StreamPayloadBase.
 */
package com.veltavo.android.events.payloads.base

import com.veltavo.android.events.payloads.Content
import com.veltavo.android.events.payloads.enums.CastType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.utils.VideoStreamPositionUtils

abstract class StreamPayloadBase : DiscoveryPayload {

    private var streamProviderSessionId: String? = null
    private var streamPosition: Double = 0.0
    private var contentPosition: Double = 0.0
    private var playbackType: PlaybackType? = null
    private var content: Content? = null
    private var castType: CastType? = null

    /**
     * Typed as nullable even though both constructors require a Content.
     */
    fun getContent() = this.content

    /**
     * Leaves castType null; the next constructor is the same apart from setting castType. Because
     * the defaulted session id comes first, a caller can only leave it out by naming the arguments
     * that follow.
     */
    internal constructor(
        streamProviderSessionId: String? = null,
        streamPosition: Double,
        contentPosition: Double,
        playbackType: PlaybackType,
        content: Content,
    ) {
        this.streamProviderSessionId = streamProviderSessionId
        this.streamPosition = VideoStreamPositionUtils.convertToTwoDecimal(streamPosition)
        this.contentPosition = VideoStreamPositionUtils.convertToTwoDecimal(contentPosition)
        this.playbackType = playbackType
        this.content = content
    }

    internal constructor(
        streamProviderSessionId: String? = null,
        streamPosition: Double,
        contentPosition: Double,
        playbackType: PlaybackType,
        content: Content,
        castType: CastType?,
    ) {
        this.streamProviderSessionId = streamProviderSessionId
        this.streamPosition = VideoStreamPositionUtils.convertToTwoDecimal(streamPosition)
        this.contentPosition = VideoStreamPositionUtils.convertToTwoDecimal(contentPosition)
        this.playbackType = playbackType
        this.content = content
        this.castType = castType
    }

    fun setCastType(castType: CastType?) =
        this.apply { this.castType = castType }

    fun setContent(content: Content) =
        this.apply { this.content = content }

    fun setContentPosition(contentPosition: Double) =
        this.apply { this.contentPosition = VideoStreamPositionUtils.convertToTwoDecimal(contentPosition)}

    fun setPlaybackType(playbackType: PlaybackType) =
        this.apply { this.playbackType = playbackType }

    fun setStreamPosition(streamPosition: Double) =
        this.apply { this.streamPosition = VideoStreamPositionUtils.convertToTwoDecimal(streamPosition)}

    /**
     * Unlike the constructors, this accepts no null, so a session id set here cannot be cleared
     * with this setter.
     */
    fun setStreamProviderSessionId(streamProviderSessionId: String) =
        this.apply { this.streamProviderSessionId = streamProviderSessionId }
}
