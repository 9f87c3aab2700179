package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset

/**
 * One downloaded or downloading video: its download and the video's metadata.
 */
data class DownloadEntry(val downloadingAsset: DownloadingAsset, val metadata: OfflineVideoMetadata)
