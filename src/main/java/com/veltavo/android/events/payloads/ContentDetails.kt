package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.enums.CastType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError
import com.veltavo.android.events.payloads.errors.NegativeValueError

/**
 * Used to instantiate a content detail object.
 *
 * @property streamPosition The playhead location from the very beginning of the stream, in milliseconds.
 * @property playerName The name of the player generating the events.
 * @property castType The method of casting the content being played.
 * @property streamProviderSessionId UUID that Stream Provider provides to uniquely identify a session.
 * @throws NegativeValueError Exceptions that are thrown for Negative values in fields with negative values not allowed.
 */
@Suppress("unused")
public open class ContentDetails : Content {

    /**
     * @property castType The method of casting the content being played.
     */
    private var castType: CastType? = null

    /**
     * @property playbackID The unique identifier of the DAI stream.
     */
    private var playbackID: String? = null

    /**
     *  @property playerName The name of the player generating the events.
     */
    private var playerName: String = "ExoPlayer"


    /**
     * @property streamTimer The total amount of playback time in milliseconds, at the moment in player time when a request is generated for an Observer action, i.e., playlist, start, action, stop, pause, seek, etc.
     */
    private var streamTimer: Long = 0L

    /**
     * @property contentPosition Only present if streamPosition is present. The playhead location from the beginning of the asset, in milliseconds.
     */
    private var contentPosition: Double = 0.0

    /**
     * @property streamPosition The playhead location from the very beginning of the stream, in milliseconds.
     */
    private var streamPosition: Double = 0.0

    /**
     * @property streamProviderSessionId UUID that Stream Provider provides to uniquely identify a session.
     */
    private var streamProviderSessionId: String? = null

    /**
     * @constructor
     */
    public constructor(
        videoId: String,
        streamType: StreamType,
        streamTimer: Long,
        contentPosition: Double,
        streamPosition: Double,
        streamProviderSessionId: String? = null
    ) : super(videoId = videoId, streamType = streamType) {
        // A negative streamTimer throws before any position is assigned, so no partly built
        // instance is returned. A value of 0 is accepted.
        if (streamTimer < 0) {
            throw NegativeValueError("streamTimer")
        } else {
            this.streamTimer = streamTimer
        }

        // The positions are not range-checked, so negative or fractional millisecond values are
        // stored as given.
        this.contentPosition = contentPosition
        this.streamPosition = streamPosition
        this.streamProviderSessionId = streamProviderSessionId
    }

    /**
     * Returns this instance so it can be chained with the other setters.
     */
    public fun setCastType(castType: CastType): ContentDetails = apply { this.castType = castType }

    public fun setContentPosition(contentPosition: Double): ContentDetails =
        apply { this.contentPosition = contentPosition }

    public fun setPlaybackID(playbackID: String): ContentDetails = apply { this.playbackID = playbackID }
    /**
     * This replaces the default player name, "ExoPlayer".
     */
    public fun setPlayerName(playerName: String): ContentDetails = apply { this.playerName = playerName }

    public fun setStreamPosition(streamPosition: Double): ContentDetails =
        apply { this.streamPosition = streamPosition }

    public fun setStreamProviderSessionId(streamProviderSessionId: String): ContentDetails =
        apply { this.streamProviderSessionId = streamProviderSessionId }

    @Throws(BelowMinimumValueError::class)
    public fun setStreamTimer(streamTimer: Long): ContentDetails = apply {
        // Same rule as the constructor: values below 0 throw, and 0 or above is stored.
        if (streamTimer < 0) {
            throw NegativeValueError("streamTimer")
        }
        this.streamTimer = streamTimer
    }


}
