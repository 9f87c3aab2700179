/*
 * Holds a content item and its owner together with its download metadata, download id and
 * caller-typed content metadata.
 */
package com.veltavo.player.downloadmanager.asset.domain.models

import com.veltavo.player.downloadmanager.download.domain.models.DownloadMetadata

data class Asset<OfflineContentMetaData>(
    val contentId: String,
    val ownerId: String,
    val downloadMetadata: DownloadMetadata,
    val contentMetadata: OfflineContentMetaData,
    val downloadId: String,
)
