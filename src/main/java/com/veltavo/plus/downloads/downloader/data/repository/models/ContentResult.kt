package com.veltavo.plus.downloads.downloader.data.repository.models

import com.veltavo.plus.downloads.downloader.domain.models.DownloadedContent

/**
 * The downloaded contents to search and the id of the show to find among them.
 */
data class ContentResult(val contents: List<DownloadedContent>, val contentId: String)
