package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.common.extensions.getCombinedItems
import com.veltavo.plus.extensions.formatVideoFullName
import com.veltavo.plus.extensions.getRatings
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.utils.getFirstImageUrl
import com.veltavo.plus.presentation.utils.getLogoGrayscaleUrl
import com.veltavo.plus.presentation.utils.getProgressPercent
import com.veltavo.plus.presentation.utils.getRouteValue
import com.veltavo.plus.presentation.utils.isLiveOrUpcoming
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.getDefaultUrl

/**
 * Maps a raw Video into a list video model. The first positional fields are id-like slots, and
 * only the video id at position four is filled; the others are empty strings. The kind is always
 * Video.
 */
object VideoModelMapper : Function1<Video, ListVideoModel> {
    /**
     * The logo becomes a UhdBadge only when the ratings have a default URL, otherwise a
     * SimpleBadge. isLocked is simply the inverse of playbackAllowed. The combined items
     * appear both as sports and appended after genresTaxonomy, so
     * they can appear twice in total. Missing availability windows give an empty window list, and a
     * missing isFavorite counts as false.
     */
    override fun invoke(model: Video): ListVideoModel {
        return ListVideoModel(
            "",
            "",
            CollectionType.Video,
            model.id ?: "",
            "",
            "",
            model.name ?: "",
            model.description ?: "",
            getFirstImageUrl(model.images),
            model.images.findDefault()?.src ?: "",
            "",
            progress = model.getProgressPercent(),
            uhdBadgeState = model.getRatings().getDefaultUrl()?.let { Badge.UhdBadge(it) } ?: Badge.SimpleBadge.instance,
            uhdLabelImages = model.getRatings().getDefaultUrl() ?: "",
            ratingsDataV1 = RatingsDataV1(model.contentRatings, model.contentDescriptors),
            ratingsDataV2 = RatingsDataV2(model.ratings, model.ratingDescriptors),
            primaryChannel = model.channel,
            secondaryTitle = "",
            seasonNumber = model.seasonNumber,
            episodeNumber = model.episodeNumber,
            longDescription = model.longDescription ?: "",
            networkLogo = getLogoGrayscaleUrl(model.channel?.images ?: emptyList()),
            availabilityWindowList = model.availabilityWindows?.map(VideoWindowMapper) ?: emptyList(),
            videoDuration = model.videoDuration,
            airDate = model.airDate,
            scheduleStart = model.scheduleStart,
            scheduleEnd = model.scheduleEnd,
            parentalRating = model.formatVideoFullName(),
            isLive = model.isLiveOrUpcoming(),
            routeUrl = getRouteValue(model.route),
            videoType = model.videoType,
            viewingHistory = model.viewingHistory,
            channel = model.channel,
            show = model.show,
            isNew = model.isNew,
            badges = model.badges,
            isFavorite = model.isFavorite ?: false,
            playbackAllowed = model.playbackAllowed,
            parentVideo = model.parentVideo,
            sports = model.getCombinedItems(),
            medalTypeLabel = model.medalTypeLabel,
            packageAvailabilityBadge = LatestItemMapper().map(model.contentPackages),
            genresTaxonomy = model.genresTaxonomy + model.getCombinedItems(),
            playableStartDate = model.earliestPlayableStart,
            broadcastType = model.broadcastType,
            isLocked = !model.playbackAllowed,
            videoDownloadsEligibility = model.videoDownloadsEligibility,
        )
    }
}
