/*
 * Immutable value holder for one downloaded video: its ids, titles, descriptions, artwork, episode
 * position, duration, schedule, genre, ratings, badges, icons, optional timestamp and a
 * downloadedDateEpoch Long.
 */
package com.veltavo.plus.downloads.downloader.data.models

/**
 * Being a data class, equality and copy() cover every field, so two entries differing only in
 * downloadedDateEpoch are not equal.
 */
data class ContentVideoMetaData(
    val id: String,
    val alternateId: String?,
    val name: String,
    val secondaryTitle: String?,
    val description: String?,
    val longDescription: String?,
    val image: String?,
    val videoType: String?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val videoDuration: Int?,
    val contentVideoSchedule: ContentVideoSchedule,
    val genre: String,
    val ratingItems: List<ContentRating>,
    val contentBadges: List<ContentBadge>,
    val brandingImage: String?,
    val iconImages: List<String>,
    val timestamp: ContentTimeStamp?,
    val downloadedDateEpoch: Long,
)
