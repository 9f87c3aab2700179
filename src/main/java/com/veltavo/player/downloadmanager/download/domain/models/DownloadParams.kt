/*
 * Holds the ids and caller-typed metadata for requesting one download.
 */
package com.veltavo.player.downloadmanager.download.domain.models

public data class DownloadParams<OfflineContentMetaData>(
    val contentId: String,
    val ownerId: String,
    val contentMetadata: OfflineContentMetaData,
)
