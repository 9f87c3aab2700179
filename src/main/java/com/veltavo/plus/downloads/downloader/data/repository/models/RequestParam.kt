/*
 * Bundles a download item with owner and profile ids and a map from string keys to string lists.
 */
package com.veltavo.plus.downloads.downloader.data.repository.models

import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem

data class RequestParam(
    val ownerId: String,
    val profileId: String,
    val downloadRequest: DownloadItem,
    val imageMap: Map<String, List<String>>
)
