/*
 * Stream payload for the start or completion of an ad break, reported as EventType.AD_BREAK. Both
 * constructors build the base Content from videoId and streamType. They then route numAds and
 * breakIndex through their validating setters, so a negative count or index fails construction,
 * and later chained calls apply the same checks. Optional fields such as the title, playback id
 * and offline flags stay null until set.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.StreamPayloadBase
import com.veltavo.android.events.payloads.enums.CastType
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError
import com.veltavo.android.events.payloads.errors.NegativeValueError
import com.google.gson.annotations.SerializedName

class AdBreakPayload : StreamPayloadBase {

    private var playbackId: String? = null

    private var action: ActionType

    /**
     * Short, so the accepted range is 0 to 32767.
     */
    private var breakIndex: Short = 0

    private var breakType: String

    private var breakDuration: Int = 0

    /**
     * Byte, so valid ad counts run from 0 to 127.
     */
    private var numAds: Byte = 0

    private var breakTitle: String? = null

    private var downloadedContent: Boolean? = null

    private var offlineViewing: Boolean? = null

    override fun getType(): EventType = EventType.AD_BREAK

    /**
     * Passes castType through to the base class; the other constructor takes no cast type
     * argument.
     */
    constructor(id: String? = null, time: Double, position: Double, playbackType: PlaybackType, action: ActionType, breakIndex: Short, breakType: String, numAds: Byte, videoId: String, streamType: StreamType, castType: CastType) : super(id, time, position, playbackType, Content(videoId, streamType), castType) {
        this.action = action
        this.breakType = breakType
        // Any error from the setters propagates out of the constructor, so no half-built payload
        // is returned.
        try {
            setNumAds(numAds)
            setBreakIndex(breakIndex)
        } catch (e: Error) {
            throw e
        }
    }

    constructor(id: String? = null, action: ActionType, time: Double, position: Double, numAds: Byte, breakIndex: Short, breakType: String, playbackType: PlaybackType, videoId: String, streamType: StreamType) : super(id, position, time, playbackType, Content(videoId, streamType)) {
        this.action = action
        this.breakType = breakType
        try {
            setNumAds(numAds)
            setBreakIndex(breakIndex)
        } catch (e: Error) {
            throw e
        }
    }

    fun setAction(actionType: ActionType): AdBreakPayload {
        this.action = actionType
        return this
    }

    /**
     * Zero is allowed, while -1 throws NegativeValueError naming breakDuration. Unlike numAds and
     * breakIndex, no constructor sets this field, so it stays 0 unless this method is called.
     */
    fun setBreakDuration(breakDuration: Int): AdBreakPayload {
        if (breakDuration < 0) {
            throw NegativeValueError("breakDuration")
        }
        this.breakDuration = breakDuration
        return this
    }

    @Throws(BelowMinimumValueError::class)
    fun setBreakIndex(breakIndex: Short): AdBreakPayload {
        // Throws NegativeValueError, naming the field, for any value below zero; 0 is the lowest
        // accepted index.
        if (breakIndex < 0) {
            throw NegativeValueError("breakIndex")
        }
        this.breakIndex = breakIndex
        return this
    }

    fun setBreakTitle(breakTitle: String): AdBreakPayload {
        this.breakTitle = breakTitle
        return this
    }

    fun setBreakType(breakType: String): AdBreakPayload {
        this.breakType = breakType
        return this
    }

    fun setDownloadedContent(downloadedContent: Boolean): AdBreakPayload {
        this.downloadedContent = downloadedContent
        return this
    }

    @Throws(BelowMinimumValueError::class)
    fun setNumAds(numAds: Byte): AdBreakPayload {
        // Same negative check as breakIndex; a count of 0 passes.
        if (numAds < 0) {
            throw NegativeValueError("numAds")
        }
        this.numAds = numAds
        return this
    }

    fun setOfflineViewing(offlineViewing: Boolean): AdBreakPayload {
        this.offlineViewing = offlineViewing
        return this
    }

    fun setPlaybackId(playbackId: String): AdBreakPayload {
        this.playbackId = playbackId
        return this
    }

    enum class ActionType {
        @SerializedName("start")
        START,

        @SerializedName("complete")
        COMPLETE
    }
}
