/*
 * Combines the content, owner and download ids with the DownloadMetaData and ContentMetaData of
 * one download.
 */
package com.veltavo.plus.downloads.downloader.data.models

data class DownloadingAsset(
    val contentId: String,
    val ownerId: String,
    val downloadId: String,
    val downloadMetaData: DownloadMetaData,
    val contentMetaData: ContentMetaData,
)
