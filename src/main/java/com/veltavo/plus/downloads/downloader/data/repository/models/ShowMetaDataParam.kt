/*
 * Pairs offline show metadata with a map from string keys to lists of strings.
 */
package com.veltavo.plus.downloads.downloader.data.repository.models

import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata

data class ShowMetaDataParam(
    val offlineShowMetadata: OfflineShowMetadata,
    val imageMap: Map<String, List<String>>
)
