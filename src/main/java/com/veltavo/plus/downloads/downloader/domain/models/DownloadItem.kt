package com.veltavo.plus.downloads.downloader.domain.models

/**
 * A request to download (or download again) one piece of content with its metadata.
 */
data class DownloadItem(val contentId: String, val contentMetaData: ContentMetaData)
