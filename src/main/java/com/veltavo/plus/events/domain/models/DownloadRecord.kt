package com.veltavo.plus.events.domain.models

import com.veltavo.plus.events.api.models.DownloadState2 as DownloadState

/**
 * Download events, each identified by a video ID and a download ID:
 * [StatefulDownloadRecord]: also carries the [DownloadState] of the download.
 *
 * [BasicDownloadRecord] and [SimpleDownloadRecord]: carry only the video and download IDs.
 */
sealed class DownloadRecord(
    val videoId: String,
    val downloadId: String,
) {
    /**
     * Only this subtype exposes downloadState; callers must check the type before reading it.
     */
    class StatefulDownloadRecord(
        videoId: String,
        downloadId: String,
        val downloadState: DownloadState,
    ) : DownloadRecord(videoId, downloadId)

    /**
     * Holds the same fields as SimpleDownloadRecord, so only the subtype tells the two apart.
     */
    class BasicDownloadRecord(
        videoId: String,
        downloadId: String,
    ) : DownloadRecord(videoId, downloadId)

    class SimpleDownloadRecord(
        videoId: String,
        downloadId: String,
    ) : DownloadRecord(videoId, downloadId)
}
