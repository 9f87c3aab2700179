package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.SingletonParcelable
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.common.extensions.getCombinedItems
import com.veltavo.plus.extensions.formatVideoFullName
import com.veltavo.plus.extensions.getRatings
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.utils.ContentUtils
import com.veltavo.plus.presentation.utils.ProgressCalculator
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.getDefaultUrl

/**
 * Maps a raw Video into a list video model. The first positional fields are id-like slots, and
 * only the video id at position four is filled; the others are empty strings. The kind is always
 * SingletonVideo.
 */
object VideoModelMapper : Function1<Video, ListVideoModel> {
    /**
     * The logo becomes a UhdBadge only when the ratings have a default URL, otherwise a
     * SimpleBadge. isGeoRestricted is simply the inverse of isPlaybackAllowed. The combined items
     * appear both as combinedItemList and appended after genresTaxonomy in videoTaxonomyNodes, so
     * they can appear twice in total. Missing availability windows give an empty slot list, and a
     * missing isFavorite counts as false.
     */
    override fun invoke(model: Video): ListVideoModel {
        return ListVideoModel(
            "",
            "",
            SingletonParcelable.SingletonVideo,
            model.id ?: "",
            "",
            "",
            model.name ?: "",
            model.description ?: "",
            ContentUtils.getFirstImageUrl(model.images),
            model.images.findDefault()?.src ?: "",
            "",
            progressPercentage = ProgressCalculator.getProgressPercent(model),
            logo = getRatings(model).getDefaultUrl()?.let { Badge.UhdBadge(it) } ?: Badge.SimpleBadge,
            alternateThumbnailUrl = getRatings(model).getDefaultUrl() ?: "",
            ratingsDataV1 = RatingsDataV1(model.contentRatings, model.contentDescriptors),
            ratingsDataV2 = RatingsDataV2(model.ratings, model.ratingDescriptors),
            collectionItemChannel = model.channel,
            secondaryTitle = "",
            seasonNumber = model.seasonNumber,
            episodeNumber = model.episodeNumber,
            description = model.longDescription ?: "",
            channelLogoUrl = ContentUtils.getLogoGrayscaleUrl(model.channel?.images ?: emptyList()),
            videoModelSlotList = model.availabilityWindows?.map(availabilityWindowMapper) ?: emptyList(),
            videoDuration = model.videoDuration,
            airDate = model.airDate,
            scheduleStart = model.scheduleStart,
            scheduleEnd = model.scheduleEnd,
            streamingVideoId = formatVideoFullName(model),
            isLiveNow = ProgressCalculator.isLiveOrUpcoming(model),
            path = ContentUtils.getRouteValue(model.route),
            videoType = model.videoType,
            resumePointData = model.viewingHistory,
            channel = model.channel,
            parentShow = model.show,
            isNew = model.isNew,
            badges = model.badges,
            isFavourite = model.isFavorite ?: false,
            playbackAllowed = model.isPlaybackAllowed,
            parentVideos = model.parentVideo,
            combinedItemList = getCombinedItems(model),
            medalTypeLabel = model.medalTypeLabel,
            maxAllowedResolution = LatestItemMapper().map(model.contentPackages),
            videoTaxonomyNodes = model.genresTaxonomy + getCombinedItems(model),
            earliestPlayableStart = model.earliestPlayableStart,
            broadcastType = model.broadcastType,
            isGeoRestricted = !model.isPlaybackAllowed,
            videoDownloadsEligibility = model.videoDownloadsEligibility,
        )
    }
}
