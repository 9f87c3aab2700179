/*
 * Pairs offline video metadata with a map from string keys to string lists; generated equality
 * compares both.
 */
package com.veltavo.plus.downloads.downloader.data.repository.models

import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata

data class VideoMetaDataParam(
    val offlineVideoMetadata: OfflineVideoMetadata,
    val imageMap: Map<String, List<String>>
)
