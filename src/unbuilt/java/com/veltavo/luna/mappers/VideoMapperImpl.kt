package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.AvailabilityWindow
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.ContentDescriptor
import com.veltavo.luna.core.models.data.ContentRating
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Package
import com.veltavo.luna.core.models.data.PictorialRating
import com.veltavo.luna.core.models.data.PictorialRatingDescriptor
import com.veltavo.luna.core.models.data.RouteResult
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.ChannelTagMapper as TaxonomyMapper
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.data.ViewingHistory
import com.veltavo.sonicclient.model.SVideo

/**
 * Maps a Sonic video into the app's Video model. The ContentActionsMapper supplies
 * downloadMetadata from the video's content actions.
 */
class VideoMapperImpl(
    private val videoDownloadsEligibilityMapper: ContentActionsMapper
) : VideoMapper {
    /**
     * playbackAllowed defaults to false when absent, so a video without that flag is treated as
     * not playable. parentVideo is mapped by recursing into this same function, and a chain of
     * parents is followed until one has no parent. The nested show goes through Show.map, not
     * ShowMapperImpl.
     */
    override fun map(sVideo: SVideo): Video =
        Video(
            id = sVideo.id,
            name = sVideo.name,
            show = Show.map(sVideo.show),
            channel = Channel.map(sVideo.channel),
            images = Image.map(sVideo.images),
            publishDate = sVideo.publishStart,
            publishEnd = sVideo.publishEnd,
            alternateId = sVideo.alternateId,
            type = sVideo.videoType,
            airDate = sVideo.airDate,
            description = sVideo.description,
            longDescription = sVideo.longDescription,
            packages = Package.map(sVideo.contentPackages),
            seasonNumber = sVideo.seasonNumber,
            episodeNumber = sVideo.episodeNumber,
            videoDuration = sVideo.videoDuration,
            videoResolution = sVideo.videoResolution,
            videoMinAge = sVideo.minimumAge,
            isFavorite = sVideo.isFavorite,
            isDrmEnabled = sVideo.drmEnabled,
            isNew = sVideo.isNew,
            isNextEpisode = sVideo.isNextEpisode,
            isClearKeyEnabled = sVideo.clearkeyEnabled,
            viewingHistory = ViewingHistory.map(sVideo.viewingHistory),
            routes = RouteResult.map(sVideo.routes),
            broadcastType = sVideo.broadcastType,
            materialType = sVideo.materialType,
            sports = TaxonomyMapper.mapTaxonomies(sVideo.sports),
            magazines = TaxonomyMapper.mapTaxonomies(sVideo.magazines),
            competitions = TaxonomyMapper.mapTaxonomies(sVideo.competitions),
            events = TaxonomyMapper.mapTaxonomies(sVideo.events),
            teams = TaxonomyMapper.mapTaxonomies(sVideo.teams),
            legs = TaxonomyMapper.mapTaxonomies(sVideo.legs),
            secondaryTitle = sVideo.secondaryTitle,
            earliestPlayableStart = sVideo.earliestPlayableStart,
            availabilityWindows = AvailabilityWindow.map(sVideo.availabilityWindows),
            scheduleStart = sVideo.scheduleStart,
            scheduleEnd = sVideo.scheduleEnd,
            contentRatings = ContentRating.map(sVideo.contentRatings),
            contentDescriptors = ContentDescriptor.map(sVideo.contentDescriptors),
            badges = TaxonomyMapper.mapTaxonomies(sVideo.badges),
            customAttributes = sVideo.customAttributes,
            genresTaxonomy = TaxonomyMapper.mapTaxonomies(sVideo.genresTaxonomy),
            isPlaybackAllowed = sVideo.playbackAllowed ?: false,
            parentVideo = sVideo.parentVideo?.let { map(it) },
            assetQuality = TaxonomyMapper.mapTaxonomies(sVideo.assetQuality),
            medalTypeLabel = TaxonomyMapper.mapTaxonomies(sVideo.medalTypeLabel),
            olympicsSports = TaxonomyMapper.mapTaxonomies(sVideo.olympicsSports),
            categories = TaxonomyMapper.mapTaxonomies(sVideo.categories),
            ratings = PictorialRating.map(sVideo.ratings),
            ratingDescriptors = PictorialRatingDescriptor.map(sVideo.ratingDescriptors),
            downloadMetadata = videoDownloadsEligibilityMapper.map(sVideo.contentActions),
            sourceSystemId = sVideo.sourceSystemId
        )
}
