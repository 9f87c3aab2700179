/*
 * Describes one downloaded video as an immutable value with ids, text, artwork, optional season
 * and episode numbers, a schedule, ratings, badges and a display timestamp; playback progress is
 * held twice, as milliseconds and as a percentage.
 */
package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.plus.domain.image.ImageSource

data class OfflineVideoMetadata(
    val id: String,
    val alternateId: String?,
    val name: String,
    val secondaryTitle: String?,
    val description: String?,
    val longDescription: String?,
    val imageUrl: ImageSource,
    val videoType: String?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val videoDuration: Int?,
    val offlineVideoSchedule: OfflineVideoSchedule,
    val genre: String,
    val ratingItems: List<RatingItem>,
    val badges: List<Badge>,
    val branding: ImageSource,
    val icons: List<ImageSource>,
    val timestamp: Timestamp,
    val downloadedDateEpoch: Long,
    val progressInMilliseconds: Long,
    val progressPercentage: Int
)
