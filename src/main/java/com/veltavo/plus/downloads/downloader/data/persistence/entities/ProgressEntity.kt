/*
 * Holds one stored progress record for an asset under a user and profile.
 */
package com.veltavo.plus.downloads.downloader.data.persistence.entities

data class ProgressEntity(
    val userId: String,
    val profileId: String,
    val assetId: String,
    val progress: Long,
    val timestamp: Long
)
