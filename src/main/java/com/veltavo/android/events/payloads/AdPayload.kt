/*
 * Stream payload for one ad's playback lifecycle, reported as EventType.AD. It covers start,
 * progress, pause, seek, buffer, resume, skip, complete and stop actions. The constructor records
 * the action, pause state, timer, identifiers and break type, fixes the player name, and validates
 * adIndex and breakIndex through their setters so that bad indexes fail construction. Creative,
 * campaign and offline fields start as null, and like every other field they can be changed
 * through setters that return the same instance for chaining.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.StreamPayloadBase
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError
import com.veltavo.android.events.payloads.errors.NegativeValueError
import com.google.gson.annotations.SerializedName

class AdPayload : StreamPayloadBase {

    private var playbackId: String? = null

    private var assetId: String
    private var adUnitId: String

    private var action: ActionType
    private var isPaused: Boolean
    /**
     * Long; setStreamTimer refuses values below zero.
     */
    private var streamTimer: Long

    private var playerName: String

    private var breakType: String
    /**
     * Byte fields: breakIndex accepts -1 to 127 and adIndex accepts 0 to 127, per their setters.
     */
    private var breakIndex: Byte = 0
    private var adIndex: Byte = 0

    /**
     * Stays 0f until setDuration is called, and that setter stores any value without a range
     * check.
     */
    private var duration: Float = 0f
    private var creativeName: String? = null
    private var creativeId: String? = null
    private var thirdPartyCreativeId: String? = null
    private var adId: String? = null
    private var campaignId: String? = null
    /**
     * Null until set. The setters take non-null Booleans, so once set, these fields cannot return
     * to null.
     */
    private var downloadedContent: Boolean? = null
    private var offlineViewing: Boolean? = null

    override fun getType(): EventType = EventType.AD

    constructor(id: String? = null, action: ActionType, isPaused: Boolean, streamTimer: Long, time: Double, position: Double, assetId: String, adUnitId: String, adIndex: Byte, breakIndex: Byte, breakType: String, playbackType: PlaybackType, videoId: String, streamType: StreamType) : super(id, position, time, playbackType, Content(videoId, streamType)) {
        this.action = action
        this.isPaused = isPaused
        this.streamTimer = streamTimer
        this.assetId = assetId
        this.adUnitId = adUnitId
        this.breakType = breakType
        // Every instance starts with this name; setPlayerName replaces it.
        this.playerName = "ExoPlayer" // Our player
        // adIndex is checked before breakIndex, so when both are invalid, the adIndex error is the
        // one thrown.
        try {
            setAdIndex(adIndex)
            setBreakIndex(breakIndex)
        } catch (e: Error) {
            throw e
        }
    }

    fun setAction(actionType: ActionType): AdPayload {
        this.action = actionType
        return this
    }

    fun setAdId(adId: String?): AdPayload {
        this.adId = adId
        return this
    }

    @Throws(BelowMinimumValueError::class)
    fun setAdIndex(adIndex: Byte): AdPayload {
        // Rejects any negative index with NegativeValueError; 0 is the first valid position.
        if (adIndex < 0) {
            throw NegativeValueError("adIndex")
        }
        this.adIndex = adIndex
        return this
    }

    fun setAdUnitId(adUnitId: String): AdPayload {
        this.adUnitId = adUnitId
        return this
    }

    fun setAssetId(assetId: String): AdPayload {
        this.assetId = assetId
        return this
    }

    @Throws(BelowMinimumValueError::class)
    fun setBreakIndex(breakIndex: Byte): AdPayload {
        // -1 is the lowest accepted value, so breakIndex may be -1 even though adIndex may not. A
        // value of -2 throws BelowMinimumValueError with the limit -1.
        if (breakIndex < -1) {
            throw BelowMinimumValueError("breakIndex", -1)
        } else {
            this.breakIndex = breakIndex
        }
        return this
    }

    fun setBreakType(breakType: String): AdPayload {
        this.breakType = breakType
        return this
    }

    fun setCampaignId(campaignId: String?): AdPayload {
        this.campaignId = campaignId
        return this
    }

    fun setCreativeId(creativeId: String?): AdPayload {
        this.creativeId = creativeId
        return this
    }

    fun setCreativeName(creativeName: String?): AdPayload {
        this.creativeName = creativeName
        return this
    }

    fun setDownloadedContent(downloadedContent: Boolean): AdPayload {
        this.downloadedContent = downloadedContent
        return this
    }

    fun setDuration(duration: Float): AdPayload {
        this.duration = duration
        return this
    }

    fun setIsPaused(isPaused: Boolean): AdPayload {
        this.isPaused = isPaused
        return this
    }

    fun setOfflineViewing(offlineViewing: Boolean): AdPayload {
        this.offlineViewing = offlineViewing
        return this
    }

    fun setPlaybackId(playbackId: String): AdPayload {
        this.playbackId = playbackId
        return this
    }

    fun setPlayerName(playerName: String): AdPayload {
        this.playerName = playerName
        return this
    }

    @Throws(BelowMinimumValueError::class)
    fun setStreamTimer(streamTimer: Long): AdPayload {
        // Values below zero throw NegativeValueError; 0 and above are stored.
        if (streamTimer < 0) {
            throw NegativeValueError("streamTimer")
        }
        this.streamTimer = streamTimer
        return this
    }

    fun setThirdPartyCreativeId(thirdPartyCreativeId: String?): AdPayload {
        this.thirdPartyCreativeId = thirdPartyCreativeId
        return this
    }

    /**
     * Constants serialize to camelCase names such as pauseStart, matching the SerializedName on
     * each.
     */
    enum class ActionType {
        @SerializedName("start")
        START,

        @SerializedName("progress")
        PROGRESS,

        @SerializedName("pauseStart")
        PAUSE_START,

        @SerializedName("pauseStop")
        PAUSE_STOP,

        @SerializedName("seekStart")
        SEEK_START,

        @SerializedName("seekStop")
        SEEK_STOP,

        @SerializedName("bufferStart")
        BUFFER_START,

        @SerializedName("bufferStop")
        BUFFER_STOP,

        @SerializedName("resume")
        RESUME,

        @SerializedName("skip")
        SKIP,

        @SerializedName("complete")
        COMPLETE,

        @SerializedName("stop")
        STOP
    }
}
