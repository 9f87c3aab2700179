/*
 * Stores a Long progress and a Long timestamp for one asset, user and profile.
 */
package com.veltavo.plus.downloads.downloader.data.models

data class Progress(
    val userId: String,
    val profileId: String,
    val assetId: String,
    val progress: Long,
    val timestamp: Long,
)
