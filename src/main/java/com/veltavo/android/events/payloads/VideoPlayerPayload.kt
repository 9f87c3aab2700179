/*
 * Builds the video player event payload reported as EventType.VIDEO_PLAYER. One constructor fixes
 * both the action and the video id. The other fixes only the action and leaves videoId null until
 * setVideoId is called. The remaining fields are optional and set through setters that each return
 * the same instance, so a payload can be created and configured in one chain. playerName is the
 * only optional field with a non-null default.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.CastType
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.google.gson.annotations.SerializedName

class VideoPlayerPayload : DiscoveryPayload {

    // region Enums

    enum class ActionType {
        /**
         * Under Gson each action is written in camel case, e.g. EXIT_BEFORE_START becomes
         * exitBeforeStart.
         */
        @SerializedName("startClick")
        START_CLICK,
        @SerializedName("playbackRequest")
        PLAYBACK_REQUEST,
        @SerializedName("streamInitiate")
        STREAM_INITIATE,
        @SerializedName("exitBeforeStart")
        EXIT_BEFORE_START,
        @SerializedName("castSuccess")
        CAST_SUCCESS,
        @SerializedName("castFailure")
        CAST_FAILURE,
        @SerializedName("videoStartTime")
        VIDEO_START_TIME
    }

    // endregion

    // region Variables

    private var action: ActionType
    private var castType: CastType? = null
    private var downloadedContent: Boolean? = null
    private var offlineViewing: Boolean? = null
    private var playbackId: String? = null
    private var playbackType: PlaybackType? = null
    /**
     * Defaults to ExoPlayer and keeps that value unless setPlayerName replaces it.
     */
    private var playerName: String = "ExoPlayer"
    private var screenName: String? = null
    private var screenURI: String? = null
    private var streamType: StreamType? = null
    private var universalId: String? = null
    private var videoId: String? = null
    /**
     * Held as an opaque string; this class neither parses nor checks its contents.
     */
    private var vstStats: String? = null

    // endregion

    // region Constructor

    constructor(action: ActionType, videoId: String) : super() {
        this.action = action
        this.videoId = videoId
    }

    /**
     * Leaves videoId null; callers that need it set it afterwards with setVideoId.
     */
    constructor(action: ActionType) : super() {
        this.action = action
    }

    // endregion

    override fun getType(): EventType  = EventType.VIDEO_PLAYER

    // region Builder Setters

    fun setAction(actionType: ActionType): VideoPlayerPayload {
        action = actionType
        return this
    }

    fun setCastType(castType: CastType): VideoPlayerPayload {
        this.castType = castType
        return this
    }

    fun setDownloadedContent(downloaded: Boolean): VideoPlayerPayload {
        this.downloadedContent = downloaded
        return this
    }

    fun setOfflineViewing(offline: Boolean): VideoPlayerPayload {
        this.offlineViewing = offline
        return this
    }

    fun setPlaybackId(playbackId: String): VideoPlayerPayload {
        this.playbackId = playbackId
        return this
    }

    fun setPlaybackType(playbackType: PlaybackType): VideoPlayerPayload {
        this.playbackType = playbackType
        return this
    }

    fun setPlayerName(playerName: String): VideoPlayerPayload {
        this.playerName = playerName
        return this
    }

    fun setScreenName(screenName: String): VideoPlayerPayload {
        this.screenName = screenName
        return this
    }

    fun setScreenURI(screenURI: String): VideoPlayerPayload {
        this.screenURI = screenURI
        return this
    }

    fun setStreamType(streamType: StreamType): VideoPlayerPayload {
        this.streamType = streamType
        return this
    }

    fun setUniversalId(universalId: String): VideoPlayerPayload {
        this.universalId = universalId
        return this
    }

    fun setVideoId(videoId: String): VideoPlayerPayload {
        this.videoId = videoId
        return this
    }

    fun setVstStats(stats: String): VideoPlayerPayload {
        this.vstStats = stats
        return this
    }

    // endregion
}
