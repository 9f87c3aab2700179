package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.EventType
import com.google.gson.annotations.SerializedName

/**
 * This payload contains event for downloads.
 *
 * @param action The action type
 * @param videoId the user-selected video/media
 * @property completion download completion percentage (integer from 0 to 100) e.g. 25
 * @property bandwidth measured bandwidth used for the download e.g. 2000 // 2 Mbps
 * @property downloadId download id (unique for download session)
 * @property playbackId unique playback session id generated when playback is started
 * @property party the initiator (user vs system)
 * @property numInQueue number of downloads currently in queue e.g. 2
 * @property denialReason the reason why the download could not be queued
 * @property downloadState download state (InQueue or InProgress)
 * @property totalDownloadsCount total downloads for current user e.g. 10
 * @property totalDownloadsLimit max allowed downloads for current user e.g. 20
 * @property quartile approximate download quartile (integer from 1 to 4) e.g. 4
 * @property downloadDeleteSuccess success status of the attempted delete download request e.g. true (if the user attempted to delete the download as to free up space for a new download)
 * @property reason the reason why the event outputs a certain action e.g. "user action", "content expired", "contentPolicyExpired", "licenseExpired", "manual delete", "app uninstall", "error", "auto delete"
 * @property universalId the universalId of the video selected which is utilized for analytics purposes
 * @property screenName the screen name of the last visited screen e.g. "/content/home"
 * @property screenURI the screen route of the last visited screen e.g. "/home"
 */
class DownloadPayload constructor(action: ActionType, videoId: String?) : DiscoveryPayload() {

    /**
     * The action of the event
     *
     */
    enum class ActionType {
        /**
         * Gson writes the SerializedName string, not the constant name, so INITIATED goes out as
         * "DownloadInitiated"; renaming a constant leaves the output unchanged, but editing this
         * string changes it.
         */
        @SerializedName("DownloadInitiated")
            INITIATED,

        @SerializedName("DownloadDenied")
            DENIED,

        @SerializedName("DownloadQueued")
            QUEUED,

        @SerializedName("DownloadStart")
            START,

        @SerializedName("DownloadComplete")
            COMPLETE,

        @SerializedName("DownloadPaused")
            PAUSED,

        @SerializedName("DownloadResumed")
            RESUMED,

        @SerializedName("DownloadCancelled")
            CANCELLED,

        @SerializedName("DownloadError")
            ERROR,

        @SerializedName("DownloadDeleted")
            DELETED,

        @SerializedName("DownloadExpired")
            EXPIRED,

        @SerializedName("DownloadRenewed")
            RENEWED,

        @SerializedName("DownloadQuartile")
            QUARTILE
    }

    /**
     * The party that initiated the action
     *
     */
    enum class Party {
        /**
         * Lower-case wire values here differ from the PascalCase action names above, so keep each
         * enum's spelling as it is.
         */
        @SerializedName("user")
            USER,

        @SerializedName("system")
            SYSTEM
    }

    /**
     * The state of the Download
     *
     */
    enum class DownloadState {
        /**
         * Only the queued and in-progress states are listed; other phases are expressed through
         * ActionType instead.
         */
        @SerializedName("InQueue")
            INQUEUE,

        @SerializedName("InProgress")
            INPROGRESS
    }

    /**
     * The type of the [DownloadPayload].
     *
     */
    override fun getType(): EventType = EventType.DOWNLOAD

    /**
     * Constructor arguments seed the only two non-null fields, so every payload carries an action
     * and a video id even if no setter is called.
     */
    private var action: ActionType = action
    /**
     * Optional fields start as null; Gson by default leaves null fields out of the JSON unless
     * serializeNulls is enabled.
     */
    private var completion: Int? = null
    private var bandwidth: Int? = null
    private var videoId: String? = videoId
    private var downloadId: String? = null
    /**
     * Unlike the other optional fields this starts as an empty string rather than null, so it is
     * always present in the JSON output even when never set.
     */
    private var playbackId: String = ""
    private var party: Party? = null
    private var numInQueue: Int? = null
    /**
     * The array is stored by reference, so changing the caller's array after setDenialReason also
     * changes what gets serialized.
     */
    private var denialReason: Array<String?>? = null
    private var downloadState: DownloadState? = null
    private var totalDownloadsCount: Int? = null
    private var totalDownloadsLimit: Int? = null
    /**
     * The documented range is 1 to 4 and completion is 0 to 100, but the setters accept any Int
     * without checking.
     */
    private var quartile: Int? = null
    private var downloadDeleteSuccess: Boolean? = null
    private var reason: String? = null
    private var universalId: String? = null
    private var screenName: String? = null
    private var screenURI: String? = null

    /**
     * Every setter returns this so calls can be chained on one payload, e.g.
     * DownloadPayload(START, id).setCompletion(25).setParty(Party.USER).
     */
    fun setAction(type: ActionType): DownloadPayload {
        action = type; return this
    }

    fun setCompletion(completion: Int): DownloadPayload {
        this.completion = completion; return this
    }

    fun setBandwidth(bandwidth: Int): DownloadPayload {
        this.bandwidth = bandwidth; return this
    }

    fun setVideoId(videoId: String): DownloadPayload {
        this.videoId = videoId; return this
    }

    fun setDownloadId(downloadId: String?): DownloadPayload {
        this.downloadId = downloadId; return this
    }

    fun setPlaybackId(playbackId: String): DownloadPayload {
        this.playbackId = playbackId; return this
    }

    fun setParty(party: Party): DownloadPayload {
        this.party = party; return this
    }

    fun setNumInQueue(numInQueue: Int): DownloadPayload {
        this.numInQueue = numInQueue; return this
    }

    fun setDenialReason(denialReason: Array<String?>?): DownloadPayload {
        this.denialReason = denialReason; return this
    }

    fun setDownloadState(downloadState: DownloadState): DownloadPayload {
        this.downloadState = downloadState; return this
    }

    fun setTotalDownloadsCount(totalDownloadsCount: Int): DownloadPayload {
        this.totalDownloadsCount = totalDownloadsCount; return this
    }

    fun setTotalDownloadsLimit(totalDownloadsLimit: Int): DownloadPayload {
        this.totalDownloadsLimit = totalDownloadsLimit; return this
    }

    fun setQuartile(quartile: Int): DownloadPayload {
        this.quartile = quartile; return this
    }

    fun setDownloadDeleteSuccess(downloadDeleteSuccess: Boolean): DownloadPayload {
        this.downloadDeleteSuccess = downloadDeleteSuccess; return this
    }

    fun setReason(reason: String): DownloadPayload {
        this.reason = reason; return this
    }

    fun setUniversalId(universalId: String?): DownloadPayload {
        this.universalId = universalId; return this
    }

    fun setScreenName(screenName: String?): DownloadPayload {
        this.screenName = screenName; return this
    }

    fun setScreenURI(screenURI: String?): DownloadPayload {
        this.screenURI = screenURI; return this
    }
}
