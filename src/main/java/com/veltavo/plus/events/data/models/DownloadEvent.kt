/*
 * Defines every kind of download event the analytics mapper accepts, each carrying a universal id,
 * screen name, screen URI, download id and total download count. Subclasses with public
 * constructors take these values as arguments and pass the video id in as the universal id. The
 * rest start from nulls and zero, and two of them expose mutable extras that are set after
 * construction.
 */
package com.veltavo.plus.events.data.models

import com.veltavo.plus.events.api.models.DownloadState2

/**
 * The shared fields are read-only, so subclasses can only set them through this constructor.
 */
internal sealed class DownloadEvent(
    val universalId: String?,
    val screenName: String?,
    val screenURI: String?,
    val downloadId: String?,
    val totalDownloadsCount: Int
) {
    class StartEvent protected constructor() : DownloadEvent(null, null, null, null, 0)
    class CompleteEvent protected constructor() : DownloadEvent(null, null, null, null, 0)
    class InitiatedEvent protected constructor() : DownloadEvent(null, null, null, null, 0)
    class ExpiredEvent protected constructor() : DownloadEvent(null, null, null, null, 0)
    class ErrorEvent protected constructor() : DownloadEvent(null, null, null, null, 0)
    class RenewedEvent(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount)
    /**
     * quartile and bandwidth are copied to the payload as given; no range is checked here.
     */
    class QuartileEvent(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int,
        val quartile: Int,
        val bandwidth: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount)
    class DeletedEvent(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount)
    class CancelledEvent(
        videoId: String,
        screenName: String,
        screenURI: String,
        val downloadState: DownloadState2,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount)
    class QueuedEvent protected constructor() : DownloadEvent(null, null, null, null, 0) {
        var numInQueue: Int = 0
    }
    class DeniedEvent protected constructor() : DownloadEvent(null, null, null, null, 0) {
        var totalDownloadsLimit: Int = 0
        var denialReasons: Array<String?>? = null
    }

    /**
     * Maps to no payload, so saving it tracks nothing. Its fields are empty strings rather than
     * null.
     */
    object EmptyEvent : DownloadEvent("", "", "", "", 0)

}
