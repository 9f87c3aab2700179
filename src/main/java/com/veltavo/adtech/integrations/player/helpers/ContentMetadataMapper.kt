/*
 * Builds a VideoMetadata from a player MediaItem, reading most fields from its pluginData map
 * under the string keys at the bottom of the file, and the episode, season, titles and start
 * position from its metadata. Dates, numbers and lists are safe-cast, so a wrongly typed value
 * becomes null or empty instead of throwing, and lists keep only their String elements. Package
 * and content type strings are matched case-insensitively to enum values.
 */
package com.veltavo.adtech.integrations.player.helpers

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.extensions.asNonBlankString
import com.veltavo.adtech.common.extensions.nullIfBlank
import com.veltavo.adtech.core.models.VideoMetadata
import com.veltavo.adtech.core.models.VideoMetadata.AccessTier
import com.veltavo.adtech.core.models.VideoMetadata.VideoType
import com.veltavo.videoplayer.common.contentmodel.MediaItem2 as MediaItem
import java.util.Date
import java.util.concurrent.TimeUnit

fun toContentMetadata(mediaItem: MediaItem): VideoMetadata {
    // The air date accepts a Date as is or a Long as epoch milliseconds; any other type or a
    // missing key gives null.
    val airDate = when (val airDateRaw = mediaItem.pluginData[AIR_DATE]) {
        is Date -> airDateRaw
        is Long -> Date(airDateRaw)
        else -> null
    }

    val videoGenres = (mediaItem.pluginData[GENRES] as? List<*>)?.filterIsInstance<String>().orEmpty()

    val videoContentPackages = (mediaItem.pluginData[VIDEO_CONTENT_PACKAGES] as? List<*>)?.filterIsInstance<String>().orEmpty()

    // Only a boxed Long is accepted; an Int stored under this key fails the safe cast, and the
    // duration falls back to Duration(0).
    val duration = (mediaItem.pluginData[VIDEO_DURATION_MILLISECS] as? Long)?.let { Duration(it, TimeUnit.MILLISECONDS) }
        ?: Duration(0)

    // Missing metadata or a missing start position means a start at 0 ms.
    val startPositionMs = mediaItem.metadata?.startPosition?.toMillis() ?: 0L

    return VideoMetadata(
        analyticsId = mediaItem.pluginData[ANALYTICS_ID].asNonBlankString(),
        airDate = airDate,
        channelAnalyticsId = mediaItem.pluginData[CHANNEL_ANALYTICS_ID].asNonBlankString(),
        channelAlternateId = mediaItem.pluginData[CHANNEL_ALTERNATE_ID].asNonBlankString(),
        channelCode = mediaItem.pluginData[CHANNEL_CODE].asNonBlankString(),
        channelId = mediaItem.pluginData[CHANNEL_ID].asNonBlankString(),
        channelName = mediaItem.pluginData[CHANNEL_NAME].asNonBlankString(),
        duration = duration,
        episodeNumber = mediaItem.metadata?.extraInformation?.get(EPISODE_NUMBER) as? Int,
        episodeTitle = mediaItem.metadata?.title.nullIfBlank(),
        genres = videoGenres,
        seasonNumber = mediaItem.metadata?.extraInformation?.get(SEASON_NUMBER) as? Int,
        showAnalyticsId = mediaItem.pluginData[SHOW_ANALYTICS_ID].asNonBlankString(),
        showTitle = mediaItem.metadata?.subTitle.nullIfBlank(),
        startPosition = StreamPosition(startPositionMs, TimeUnit.MILLISECONDS),
        videoPackages = videoContentPackages.map { it.mapToAccessLevel() },
        videoType = mediaItem.pluginData[VIDEO_CONTENT_TYPE].asNonBlankString()?.mapToContentType()
    )
}

private fun String.mapToAccessLevel(): AccessTier = when (uppercase()) {
    "FREE" -> AccessTier.FREE
    "REGISTERED" -> AccessTier.REGISTERED
    else -> AccessTier.OTHER
}

/**
 * Unlike mapToAccessLevel, an unknown type returns null and leaves videoType unset; for example,
 * "episode" maps to EPISODE but "movie" maps to null.
 */
private fun String.mapToContentType(): VideoType? = when (uppercase()) {
    "STANDALONE" -> VideoType.STANDALONE
    "EPISODE" -> VideoType.EPISODE
    "FOLLOW_UP" -> VideoType.FOLLOW_UP
    "TRAILER" -> VideoType.TRAILER
    "LIVE" -> VideoType.LIVE
    "CLIP" -> VideoType.CLIP
    "LISTING" -> VideoType.LISTING
    else -> null
}

private const val EPISODE_NUMBER = "EPISODE_NUMBER"
private const val SEASON_NUMBER = "SEASON_NUMBER"
private const val GENRES = "GENRES"
private const val VIDEO_CONTENT_PACKAGES = "VIDEO_CONTENT_PACKAGES"
private const val VIDEO_DURATION_MILLISECS = "VIDEO_DURATION_MILLISECS"
private const val AIR_DATE = "AIR_DATE"
private const val CHANNEL_NAME = "CHANNEL_NAME"
private const val ANALYTICS_ID = "ANALYTICS_ID"
private const val SHOW_ANALYTICS_ID = "SHOW_ANALYTICS_ID"
private const val CHANNEL_ID = "CHANNEL_ID"
private const val CHANNEL_CODE = "CHANNEL_CODE"
private const val CHANNEL_ANALYTICS_ID = "CHANNEL_ANALYTICS_ID"
private const val VIDEO_CONTENT_TYPE = "VIDEO_CONTENT_TYPE"
private const val CHANNEL_ALTERNATE_ID = "CHANNEL_ALTERNATE_ID"
