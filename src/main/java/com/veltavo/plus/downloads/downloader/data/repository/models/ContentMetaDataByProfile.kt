/*
 * Pairs a content metadata value with the profile id it belongs to and an image map.
 */
package com.veltavo.plus.downloads.downloader.data.repository.models

import com.veltavo.plus.downloads.downloader.domain.models.ContentMetaData

data class ContentMetaDataByProfile(
    val profileId: String,
    val contentMetaData: ContentMetaData,
    val imageMap: Map<String, List<String>>
)
