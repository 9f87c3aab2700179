/*
 * Describes a show stored for offline viewing as an immutable value, with its ids, name and text,
 * season numbers, optional counts, artwork, primary channel, genres and page route.
 */
package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.plus.domain.image.ImageSource

data class OfflineShowMetadata(
    val id: String,
    val alternateId: String?,
    val analyticsId: String?,
    val universalId: String?,
    val name: String,
    val description: String?,
    val longDescription: String?,
    val seasonNumbers: List<Int>,
    val episodeCount: Int?,
    val videoCount: Int?,
    val imageUrl: ImageSource,
    val primaryChannel: OfflineChannel,
    val genres: List<OfflineGenre>,
    val pageRoute: String
)
