/*
 * Bundles one download's state, progress, byte counts and licensing into a single immutable value.
 */
package com.veltavo.player.downloadmanager.download.domain.models

data class DownloadMetadata(
    val progress: Int,
    val drmLicense: DrmLicense,
    val downloadState: DownloadState,
    val totalBytes: Long,
    val downloadedBytes: Long,
    val manifestUrl: String,
    val videoQuality: String,
)
