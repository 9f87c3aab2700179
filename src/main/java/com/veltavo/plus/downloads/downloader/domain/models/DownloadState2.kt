/*
 * Sealed download lifecycle states: Idle and Queued carry no data, while every other state tracks
 * total and downloaded byte counts.
 */
package com.veltavo.plus.downloads.downloader.domain.models

sealed class DownloadState2 {
    object Idle : DownloadState2()
    object Queued : DownloadState2()
    data class Downloading(val progress: Int, val totalBytes: Long, val downloadedBytes: Long) : DownloadState2()
    /**
     * Paused and Failed add a reason string, and only Downloading and Paused carry a progress
     * value.
     */
    data class Paused(val progress: Int, val totalBytes: Long, val downloadedBytes: Long, val reason: String) : DownloadState2()
    data class Downloaded(val totalBytes: Long, val downloadedBytes: Long) : DownloadState2()
    data class Expired(val totalBytes: Long, val downloadedBytes: Long) : DownloadState2()
    data class Failed(val totalBytes: Long, val downloadedBytes: Long, val reason: String) : DownloadState2()
}
