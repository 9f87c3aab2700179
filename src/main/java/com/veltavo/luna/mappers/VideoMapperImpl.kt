/*
 * Builds the app's Video model from an SVideo response. Scalar fields are copied directly, and
 * nested parts are converted through static helpers on the model types. Every taxonomy list goes
 * through TaxonomyMapper.mapTaxonomies. Download eligibility comes from the injected
 * ContentActionsMapper applied to contentActions. A parent video is mapped by calling map again,
 * so one call can yield a chain of Video objects.
 */
package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.AvailabilityWindow
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.ContentDescriptor
import com.veltavo.luna.core.models.data.ContentRating
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.ContentPackage as Package
import com.veltavo.luna.core.models.data.ContentRating2 as PictorialRating
import com.veltavo.luna.core.models.data.ContentRatingDescriptor as PictorialRatingDescriptor
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.ChannelTagMapper as TaxonomyMapper
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.data.ViewingHistory
import com.veltavo.sonicclient.model.SVideo

/**
 * The eligibility mapper is the only dependency. It receives sVideo.contentActions unchanged, so
 * it alone decides what an absent value means.
 */
class VideoMapperImpl(
    private val videoDownloadsEligibilityMapper: ContentActionsMapper
) : VideoMapper {
    /**
     * playbackAllowed is the only field given a default. A null from the API becomes false, so a
     * missing flag reads as not allowed. parentVideo recurses once per level of the parent chain
     * and stops at the first null parentVideo. The embedded show is built by Show.fromShow rather
     * than by ShowMapperImpl, so changes to that mapper do not affect videos. sourceSystemId,
     * customAttributes and the schedule and publish times are passed through without conversion.
     */
    override fun map(sVideo: SVideo): Video =
        Video(
            id = sVideo.id,
            name = sVideo.name,
            show = Show.fromShow(sVideo.show),
            channel = Channel.create(sVideo.channel),
            images = Image.fromSonicImages(sVideo.images),
            publishStart = sVideo.publishStart,
            publishEnd = sVideo.publishEnd,
            alternateId = sVideo.alternateId,
            videoType = sVideo.videoType,
            airDate = sVideo.airDate,
            description = sVideo.description,
            longDescription = sVideo.longDescription,
            contentPackages = Package.fromPackageList(sVideo.contentPackages),
            seasonNumber = sVideo.seasonNumber,
            episodeNumber = sVideo.episodeNumber,
            videoDuration = sVideo.videoDuration,
            videoResolution = sVideo.videoResolution,
            minimumAge = sVideo.minimumAge,
            isFavorite = sVideo.isFavorite,
            drmEnabled = sVideo.drmEnabled,
            isNew = sVideo.isNew,
            isNextEpisode = sVideo.isNextEpisode,
            clearkeyEnabled = sVideo.clearkeyEnabled,
            viewingHistory = ViewingHistory.fromSViewingHistory(sVideo.viewingHistory),
            route = Route.from(sVideo.routes),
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
            availabilityWindows = AvailabilityWindow.fromSonicList(sVideo.availabilityWindows),
            scheduleStart = sVideo.scheduleStart,
            scheduleEnd = sVideo.scheduleEnd,
            contentRatings = ContentRating.fromSContentRatings(sVideo.contentRatings),
            contentDescriptors = ContentDescriptor.fromSContentDescriptors(sVideo.contentDescriptors),
            badges = TaxonomyMapper.mapTaxonomies(sVideo.badges),
            customAttributes = sVideo.customAttributes,
            genresTaxonomy = TaxonomyMapper.mapTaxonomies(sVideo.genresTaxonomy),
            playbackAllowed = sVideo.playbackAllowed ?: false,
            parentVideo = sVideo.parentVideo?.let { map(it) },
            assetQuality = TaxonomyMapper.mapTaxonomies(sVideo.assetQuality),
            medalTypeLabel = TaxonomyMapper.mapTaxonomies(sVideo.medalTypeLabel),
            olympicsSports = TaxonomyMapper.mapTaxonomies(sVideo.olympicsSports),
            categories = TaxonomyMapper.mapTaxonomies(sVideo.categories),
            ratings = PictorialRating.mapRatings(sVideo.ratings),
            ratingDescriptors = PictorialRatingDescriptor.mapRatingDescriptors(sVideo.ratingDescriptors),
            videoDownloadsEligibility = videoDownloadsEligibilityMapper.map(sVideo.contentActions),
            sourceSystemId = sVideo.sourceSystemId
        )
}
