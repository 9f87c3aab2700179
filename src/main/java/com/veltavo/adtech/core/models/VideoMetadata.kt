/*
 * Describes one video: identifiers, show and episode details, channel details, timing, genres and
 * access tiers.
 */
package com.veltavo.adtech.core.models

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import java.util.Date

/**
 * Only duration, genres, startPosition and videoPackages are non-null; distributor alone has a
 * default, so it may be omitted.
 */
data class VideoMetadata(
    val analyticsId: String?,
    val airDate: Date?,
    val channelAnalyticsId: String?,
    val channelAlternateId: String?,
    val channelCode: String?,
    val channelId: String?,
    val channelName: String?,
    val duration: Duration,
    val episodeNumber: Int?,
    val episodeTitle: String?,
    val genres: List<String>,
    val seasonNumber: Int?,
    val showAnalyticsId: String?,
    val showTitle: String?,
    val startPosition: StreamPosition,
    val videoPackages: List<AccessTier>,
    val videoType: VideoType?,
    val distributor: String? = null,
) {

    enum class VideoType {
        EPISODE,
        STANDALONE,
        CLIP,
        TRAILER,
        FOLLOW_UP,
        LIVE,
        LISTING,
    }

    /**
     * videoPackages is a list of these, so one video can carry several tiers or none.
     */
    enum class AccessTier {
        FREE,
        REGISTERED,
        OTHER,
    }
}
