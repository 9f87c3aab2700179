package com.veltavo.plus.downloads.downloader.domain.models

/**
 * What a download is made of: the video's offline metadata and the show it belongs to, if any.
 */
data class ContentMetaData(val video: OfflineVideoMetadata, val show: ShowRef)
