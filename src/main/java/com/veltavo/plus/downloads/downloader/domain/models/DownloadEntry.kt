package com.veltavo.plus.downloads.downloader.domain.models

/**
 * One downloaded or downloading video: its download (state and licence) and the video's metadata.
 */
data class DownloadEntry(val offlineAsset: OfflineAsset, val metadata: OfflineVideoMetadata)
