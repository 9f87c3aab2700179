/*
 * Builds the event body for a playback event: the constructor takes the required stream state, and
 * chainable setters fill in or overwrite optional details such as languages, codecs, ids and
 * quality. Each setter stores into a private field and returns the same instance through apply, so
 * calls can be chained in any order after construction. Two setters check their input and throw
 * NegativeValueError for a negative planned ad count or a negative stream timer, and the
 * constructor sends the timer through that same check. The enums carry Gson SerializedName values,
 * which are the strings Gson writes for these constants when the payload is serialized.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.AudioCodecEnum
import com.veltavo.android.events.payloads.enums.CastType
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.android.events.payloads.enums.VideoCodecEnum
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError
import com.veltavo.android.events.payloads.errors.NegativeValueError
import com.google.gson.annotations.SerializedName
import com.nimbusds.langtag.LangTag

/**
 * Covers the reads and writes of the deprecated videoId property made inside this class.
 */
@Suppress("DEPRECATION")
class PlaybackPayload(
        videoId: String,
        streamProviderSessionId: String? = null,
        streamType: StreamType,
        playbackType: PlaybackType,
        action: ActionType,
        isPaused: Boolean,
        streamTimer: Long,
        contentPosition: Double,
        streamPosition: Double
) : DiscoveryPayload() {

    private var playbackId: String? = null

    /**
     * Anyone can read it, but only this class can write it, through the init block and setVideoId.
     * The constructor always supplies a value, so it is non-null once construction finishes.
     */
    @Deprecated(message = "do not directly use")
    var videoId: String? = null
        private set

    private var audioLanguage: String? = null
    private var captionLanguage: String? = null
    private var closedCaption = false

    /**
     * Stores the tag's string form rather than the LangTag object, so both language fields hold
     * plain strings.
     */
    fun setCaptionLanguage(captionLanguage: LangTag) = apply {
        this.captionLanguage = captionLanguage.toString()
    }

    fun setAudioLanguage(audioLanguage: String) = apply {
        this.audioLanguage = audioLanguage
    }

    fun setClosedCaption(closedCaption: Boolean) = apply {
        this.closedCaption = closedCaption
    }

    private var collectionId: String? = null
    private var universalId: String? = null
    private var playerMode: PlayerMode? = null
    private var streamProviderSessionId: String? = null
    /**
     * Stays 0 unless setVideoStartTime is called, and no range check is applied to it.
     */
    private var videoStartTime: Long = 0

    private var streamQuality: StreamQuality? = null

    private var streamType: StreamType? = null
    private var playbackType: PlaybackType? = null
    private var castType: CastType? = null
    /**
     * Short count that setPlannedAds keeps at zero or above.
     */
    private var plannedAds: Short = 0

    private var action: ActionType? = null
    private var offlineViewing: Boolean? = null
    private var contentPosition = 0.0
    private var streamPosition = 0.0
    private var playerName: String? = null
    private var downloadedContent: Boolean? = null
    private var personalized = false
    private var vsp: String? = null

    private var streamTimer: Long = 0
    private var streamAudioCodec: AudioCodecEnum? = null
    private var streamVideoCodec: VideoCodecEnum? = null
    private var audioDecoderName: String? = null
    private var videoDecoderName: String? = null

    private var isPaused = false

    enum class PlayerMode {
        @SerializedName("default") DEFAULT,
        @SerializedName("fullScreen") FULL_SCREEN
    }

    /**
     * Each constant is serialized by Gson as its resolution number in string form, for example
     * STREAM_QUALITY_720P as "720".
     */
    enum class StreamQuality {
        @SerializedName("240") STREAM_QUALITY_240P,
        @SerializedName("360") STREAM_QUALITY_360P,
        @SerializedName("480") STREAM_QUALITY_480P,
        @SerializedName("720") STREAM_QUALITY_720P,
        @SerializedName("1080") STREAM_QUALITY_1080P,
        @SerializedName("1440") STREAM_QUALITY_1440P,
        @SerializedName("2160") STREAM_QUALITY_2160P
    }

    /**
     * Required by the constructor and replaceable through setAction; Gson writes each constant
     * under the camelCase name shown.
     */
    enum class ActionType {
        @SerializedName("streamStart") STREAM_START,
        @SerializedName("start") START,
        @SerializedName("progress") PROGRESS,
        @SerializedName("pauseStart") PAUSE_START,
        @SerializedName("pauseStop") PAUSE_STOP,
        @SerializedName("seekStart") SEEK_START,
        @SerializedName("seekStop") SEEK_STOP,
        @SerializedName("bufferStart") BUFFER_START,
        @SerializedName("bufferStop") BUFFER_STOP,
        @SerializedName("resume") RESUME,
        @SerializedName("complete") COMPLETE,
        @SerializedName("stop") STOP,
        @SerializedName("streamComplete") STREAM_COMPLETE
    }

    override fun getType(): EventType =
         EventType.PLAYBACK

    /**
     * Runs after all the property initializers above, because Kotlin runs initializers and init
     * blocks in declaration order. A field with an initializer moved below this block would reset
     * the value assigned here. The constructor parameters shadow the properties, so each
     * assignment needs this.
     */
    init {
        @Suppress("DEPRECATION")
        try {
            this.streamProviderSessionId = streamProviderSessionId
            this.streamType = streamType
            this.playbackType = playbackType
            this.action = action
            this.isPaused = isPaused
            // Goes through the setter so that a negative timer is rejected during construction.
            // For example, streamTimer = -5 throws NegativeValueError("streamTimer") and no
            // payload is created.
            setStreamTimer(streamTimer)
            this.contentPosition = contentPosition
            this.streamPosition = streamPosition
            // Default player name, which setPlayerName can replace afterwards.
            this.playerName = "ExoPlayer"
            this.videoId = videoId
        } catch (error: Error) {
            throw error
        }
    }

    fun setAction(actionType: ActionType) = apply {
        this.action = actionType
    }

    fun setCastType(castType: CastType) = apply {
        this.castType = castType
    }

    fun setCollectionId(collectionId: String) = apply {
        this.collectionId = collectionId
    }

    fun setContentPosition(contentPosition: Double) = apply {
        this.contentPosition = contentPosition
    }

    fun setIsPaused(isPaused: Boolean) = apply {
        this.isPaused = isPaused
    }

    fun setDownloadedContent(downloadedContent: Boolean) = apply {
        this.downloadedContent = downloadedContent
    }

    fun setOfflineViewing(offlineViewing: Boolean) = apply {
        this.offlineViewing = offlineViewing
    }

    fun setPersonalized(personalized: Boolean) = apply {
        this.personalized = personalized
    }

    fun setPlannedAds(plannedAds: Short) = apply {
        // Only negative values fail. setPlannedAds(0) stores 0, while setPlannedAds(-1) throws
        // before the field changes.
        if (plannedAds < 0) {
            throw NegativeValueError("plannedAds")
        }
        this.plannedAds = plannedAds
    }

    fun setPlaybackId(playbackId: String) = apply {
        this.playbackId = playbackId
    }

    fun setPlaybackType(playbackType: PlaybackType) = apply {
        this.playbackType = playbackType
    }

    fun setPlayerMode(playerMode: PlayerMode) = apply {
        this.playerMode = playerMode
    }

    fun setPlayerName(playerName: String) = apply {
        this.playerName = playerName
    }

    fun setStreamPosition(streamPosition: Double) = apply {
        this.streamPosition = streamPosition
    }

    fun setStreamProviderSessionId(streamProviderSessionId: String) = apply {
        this.streamProviderSessionId = streamProviderSessionId
    }

    fun setStreamQuality(streamQuality: StreamQuality) = apply {
        this.streamQuality = streamQuality
    }

    @Throws(BelowMinimumValueError::class)
    fun setStreamTimer(streamTimer: Long) = apply {
        // Uses the same rule as plannedAds. Because the check runs before the assignment, a
        // rejected call leaves the previous timer in place.
        if (streamTimer < 0) {
            throw NegativeValueError("streamTimer")
        }
        this.streamTimer = streamTimer
    }

    fun setStreamType(streamType: StreamType) = apply {
        this.streamType = streamType
    }

    fun setUniversalId(universalId: String) = apply {
        this.universalId = universalId
    }

    /**
     * The only way to change videoId after construction; the class-level suppression allows this
     * write.
     */
    fun setVideoId(videoId: String) = apply {
        this.videoId = videoId
    }

    fun setVideoStartTime(videoStartTime: Long) = apply {
        this.videoStartTime = videoStartTime
    }

    fun setStreamAudioCodec(newValue: AudioCodecEnum) = apply {
        this.streamAudioCodec = newValue
    }

    fun setStreamVideoCodec(newValue: VideoCodecEnum) = apply {
        this.streamVideoCodec = newValue
    }

    fun setAudioDecoderName(newValue: String) = apply {
        this.audioDecoderName = newValue
    }

    fun setVideoDecoderName(newValue: String) = apply {
        this.videoDecoderName = newValue
    }

    fun setVsp(vsp: String) = apply {
        this.vsp = vsp
    }
}
