/*
 * Builds the app's Show model from an SShow API response. Scalar fields are copied unchanged, and
 * nested parts go through static converters on the model types. Taxonomy lists all pass through
 * TaxonomyMapper.mapTaxonomies, and only the show's active video is handed to the injected
 * VideoMapper. The class keeps no state beyond that mapper.
 */
package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.ContentDescriptor
import com.veltavo.luna.core.models.data.ContentRating
import com.veltavo.luna.core.models.data.Genre
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.ContentPackage as Package
import com.veltavo.luna.core.models.data.Rating as PictorialRating
import com.veltavo.luna.core.models.data.ContentRatingDescriptor as PictorialRatingDescriptor
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.Tag
import com.veltavo.luna.core.models.data.ChannelTagMapper as TaxonomyMapper
import com.veltavo.sonicclient.model.SShow

/**
 * videoMapper is used only for activeVideo, so a show without an active video never reaches it.
 */
internal class ShowMapperImpl(private val videoMapper: VideoMapper) : ShowMapper {
    /**
     * url is the url of the first route, and is null when routes is null or empty. route is
     * derived separately from the same list by Route.from. activeVideoForShow is null when
     * activeVideo is null; otherwise it is a full Video mapping, which may itself recurse into
     * parent videos. Here the PictorialRating alias names Rating and is built with from, while in
     * VideoMapperImpl the same alias names ContentRating2 and uses mapRatings. A change to one
     * rating type therefore does not carry over to the other.
     */
    override fun map(sonicShow: SShow): Show = Show(
        id = sonicShow.id,
        alternateId = sonicShow.alternateId,
        name = sonicShow.name,
        analyticsId = sonicShow.analyticsId,
        universalId = sonicShow.universalId,
        description = sonicShow.description,
        longDescription = sonicShow.longDescription,
        isWebExclusive = sonicShow.isWebExclusive,
        seasonNumbers = sonicShow.seasonNumbers,
        videoCount = sonicShow.videoCount,
        episodeCount = sonicShow.episodeCount,
        images = Image.fromSonicImages(sonicShow.images),
        primaryChannel = Channel.create(sonicShow.primaryChannel),
        genres = Genre.fromSonicGenres(sonicShow.genres),
        tags = Tag.fromSonicTags(sonicShow.tags),
        contentPackages = Package.fromPackageList(sonicShow.contentPackages),
        activeVideoForShow = sonicShow.activeVideo?.let { videoMapper.map(it) },
        route = Route.from(sonicShow.routes),
        url = sonicShow.routes?.map { it.url }?.firstOrNull(),
        badges = TaxonomyMapper.mapTaxonomies(sonicShow.badges),
        genresTaxonomy = TaxonomyMapper.mapTaxonomies(sonicShow.genresTaxonomy),
        isFavorite = sonicShow.isFavorite,
        hasNewEpisodes = sonicShow.hasNewEpisodes,
        channelTags = TaxonomyMapper.mapTaxonomies(sonicShow.channelTags),
        assetQuality = TaxonomyMapper.mapTaxonomies(sonicShow.assetQuality),
        availabilityMessaging = TaxonomyMapper.mapTaxonomies(sonicShow.availabilityMessaging),
        contentRatings = ContentRating.fromSContentRatings(sonicShow.contentRatings),
        contentDescriptors = ContentDescriptor.fromSContentDescriptors(sonicShow.contentDescriptors),
        ratings = PictorialRating.from(sonicShow.ratings),
        ratingDescriptors = PictorialRatingDescriptor.mapRatingDescriptors(sonicShow.ratingDescriptors)
    )
}
