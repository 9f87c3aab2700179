/*
 * Holds a progress value for one user, profile and asset; every property can be reassigned.
 */
package com.veltavo.plus.downloads.downloader.data.repository.models

data class OfflinePlayerProgress(
    var userId: String,
    var profileId: String,
    var assetId: String,
    var progress: Long
)
