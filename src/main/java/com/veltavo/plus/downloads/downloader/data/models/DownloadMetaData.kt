/*
 * Snapshot of one download: progress, licence expiry and duration values, DownloadState2 state,
 * total and downloaded byte counts, and manifest URL.
 */
package com.veltavo.plus.downloads.downloader.data.models

data class DownloadMetaData(
    val progress: Int,
    val licenseExpiryDateInUTC: Long,
    val licenseContentDurationSec: Long,
    val licencePlaybackDurationSec: Long,
    val licenceExpiryDateFinal: Boolean,
    val contentDownloadState: DownloadState2,
    val totalBytes: Long,
    val downloadedBytes: Long,
    val manifestUrl: String,
)
