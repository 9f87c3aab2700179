/*
 * Ties content, video and download ids to a download state and license expiry info.
 */
package com.veltavo.plus.downloads.downloader.domain.models

data class OfflineAsset(
    val contentId: String,
    val videoId: String,
    val downloadId: String,
    val state: DownloadState2,
    val drmStatus: DrmStatus
)
