package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.ContentDescriptor
import com.veltavo.luna.core.models.data.ContentRating
import com.veltavo.luna.core.models.data.Genre
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Package
import com.veltavo.luna.core.models.data.PictorialRating
import com.veltavo.luna.core.models.data.PictorialRatingDescriptor
import com.veltavo.luna.core.models.data.RouteResult
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.Tag
import com.veltavo.luna.core.models.data.ChannelTagMapper as TaxonomyMapper
import com.veltavo.sonicclient.model.SShow

/**
 * Converts a Sonic API show into the app's Show model. Nested videos are delegated to the injected
 * VideoMapper rather than mapped here.
 */
internal class ShowMapperImpl(private val videoMapper: VideoMapper) : ShowMapper {
    /**
     * Any nullable source field passes straight through. activeVideo becomes null when the show
     * has none, and preferredWatchUrl is null when routes is null or empty.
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
        images = Image.map(sonicShow.images),
        primaryChannel = Channel.map(sonicShow.primaryChannel),
        genres = Genre.map(sonicShow.genres),
        tags = Tag.map(sonicShow.tags),
        packages = Package.map(sonicShow.contentPackages),
        activeVideo = sonicShow.activeVideo?.let { videoMapper.map(it) },
        routes = RouteResult.map(sonicShow.routes),
        preferredWatchUrl = sonicShow.routes?.map { it.url }?.firstOrNull(),
        badges = TaxonomyMapper.mapTaxonomies(sonicShow.badges),
        genresTaxonomy = TaxonomyMapper.mapTaxonomies(sonicShow.genresTaxonomy),
        isFavorite = sonicShow.isFavorite,
        hasNewEpisodes = sonicShow.hasNewEpisodes,
        channelTags = TaxonomyMapper.mapTaxonomies(sonicShow.channelTags),
        assetQuality = TaxonomyMapper.mapTaxonomies(sonicShow.assetQuality),
        availabilityMessaging = TaxonomyMapper.mapTaxonomies(sonicShow.availabilityMessaging),
        contentRatings = ContentRating.map(sonicShow.contentRatings),
        contentDescriptors = ContentDescriptor.map(sonicShow.contentDescriptors),
        ratings = PictorialRating.map(sonicShow.ratings),
        ratingDescriptors = PictorialRatingDescriptor.map(sonicShow.ratingDescriptors)
    )
}
