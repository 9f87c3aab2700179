package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.StreamPayloadBase
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError
import com.veltavo.android.events.payloads.errors.NegativeValueError
import com.google.gson.annotations.SerializedName

/**
 * Used to instantiate a chapter event.
 *
 * @property action The action type that occurred.
 * @property chapterIndex The chapterIndex of the current playing chapter.
 * @property chapterDuration The video duration of the current playing chapter.
 * @property streamTimer The total amount of playback time in milliseconds, at the moment in player time when a request is generated for an Observer action, i.e., playlist, start, action, stop, pause, seek, etc.
 */
public class ChapterPayload : StreamPayloadBase {

    /**
     * Unlike the other payloads, action is mutable here and can be replaced after construction
     * through setAction.
     */
    private var action: ActionType
    /**
     * Null means never set, which keeps it distinct from an explicit false.
     */
    private var downloadedContent: Boolean? = null
    private var offlineViewing: Boolean? = null
    private var playbackId: String? = null
    private var streamTimer: Long = 0
    /**
     * Short limits the index to 32767. The setter also rejects negatives, so valid values are 0
     * through 32767.
     */
    private var chapterIndex: Short = 0
    private var chapterDuration: Int = 0

    /**
     * @constructor
     * @throws NegativeValueError
     */
    public constructor(
        id: String? = null,
        action: ActionType,
        streamTimer: Long,
        contentPosition: Double,
        streamPosition: Double,
        chapterIndex: Short,
        chapterDuration: Int,
        playbackType: PlaybackType,
        videoId: String,
        streamType: StreamType
    ) : super(id, streamPosition, contentPosition, playbackType, Content(videoId, streamType)) {

        // Index, duration and timer are checked in that order. The first negative value throws,
        // and no instance is returned.
        this.action = action

        try {
            setChapterIndex(chapterIndex)
            setChapterDuration(chapterDuration)
            setStreamTimer(streamTimer)
        } catch (e: Error) {
            throw e
        }
    }

    /**
     * Returns the [EventType] of this payload.
     */
    override fun getType(): EventType =
         EventType.CHAPTER

    /**
     * Returns this instance so it can be chained with the other setters.
     */
    public fun setAction(actionType: ActionType): ChapterPayload = apply { action = actionType }

    @Throws(BelowMinimumValueError::class)
    public fun setChapterDuration(chapterDuration: Int): ChapterPayload = apply {
        // Rejects only values below 0, so a zero-length chapter is allowed.
        if (chapterDuration < 0) throw NegativeValueError("chapterDuration")
        this.chapterDuration = chapterDuration
    }

    @Throws(BelowMinimumValueError::class)
    public fun setChapterIndex(chapterIndex: Short): ChapterPayload = apply {
        // Index 0 is valid and names the first chapter slot; -1 throws.
        if (chapterIndex < 0) throw NegativeValueError("chapterIndex")
        this.chapterIndex = chapterIndex
    }

    public fun setDownloadedContent(downloadedContent: Boolean): ChapterPayload =
        apply { this.downloadedContent = downloadedContent }

    public fun setOfflineViewing(offlineViewing: Boolean): ChapterPayload =
        apply { this.offlineViewing = offlineViewing }

    public fun setPlaybackId(playbackId: String): ChapterPayload = apply { this.playbackId = playbackId }

    @Throws(BelowMinimumValueError::class)
    public fun setStreamTimer(streamTimer: Long): ChapterPayload = apply {
        // Rejects values below 0 and stores 0 or above. The constructor relies on this same check.
        if (streamTimer < 0) throw NegativeValueError("streamTimer")
        this.streamTimer = streamTimer
    }

    // region Sub Classes
    public enum class ActionType {
        /**
         * The SerializedName values are the lowercase strings Gson writes and reads in place of
         * the constant names.
         */
        @SerializedName("start")
        START,
        @SerializedName("complete")
        COMPLETE,
        @SerializedName("skip")
        SKIP
    }
    // endregion Sub Classes
}
