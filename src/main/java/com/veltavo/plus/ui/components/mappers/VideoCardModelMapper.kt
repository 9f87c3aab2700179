/*
 * Builds a ListVideoModel for one CollectionItem shown inside a ComponentRenderer. The single
 * method first derives a handful of values from the item's video: tags, a time label, genre text,
 * package metadata, live state and playback permission. It then passes those shared values to
 * several injected mappers and copies most other video fields straight across. When the video is
 * absent, each field falls back to an empty string, an empty list, false, a default badge or null.
 * The class keeps no mutable state of its own, so each call depends only on its arguments and the
 * injected collaborators.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Eligibility
import com.veltavo.luna.core.models.data.Package
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.common.extensions.getCombinedItems
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLiveVideoLabelMapper
import com.veltavo.plus.domain.usecases.featureflags.VersionedFeatureFlag
import com.veltavo.plus.extensions.formatVideoFullName
import com.veltavo.plus.extensions.getRatings
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.cards.mappers.genre.GenreNameMapper
import com.veltavo.plus.presentation.cards.mappers.icon.MedalIconMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardSubtitleMapper
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.utils.getLogoGrayscaleUrl
import com.veltavo.plus.presentation.utils.getProgressPercent
import com.veltavo.plus.presentation.utils.isLiveOrUpcoming
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.utils.TimestampFormatter
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findLogo
import com.veltavo.plus.ui.components.utils.getDefaultUrl
import org.koin.core.component.KoinComponent

/**
 * The collaborators are constructor-injected and only read. removeShowFromContinueWatchingUseCase
 * is invoked as a function, once for the image and once for allowRemoval, so each field gets its
 * own evaluation.
 */
class VideoCardModelMapper(
    val genreMapper: GenreNameMapper,
    val badgesMapper: VideoCardMapper,
    val iconMapper: MedalIconMapper,
    val packageAvailabilityBadgeMapper: LatestItemMapper,
    val brandingLogoMapper: VideoCardSubtitleMapper,
    val timeStampVideoLabelMapper: TimeStampLiveVideoLabelMapper,
    val eventDataProvider: TimestampFormatter,
    val sportsTaxonomyMapper: SportsTaxonomyFilter,
    val removeShowFromContinueWatchingUseCase: VersionedFeatureFlag
) : KoinComponent {

    /**
     * Derived values are computed before the constructor call because several feed more than one
     * field. packagesMetadata feeds packageAvailabilityBadge, showPackageAvailability and
     * badgeList. timestampVideo feeds eventData, isBroadcastingLive, badgeList and timeStamp.
     * genreAndRunTime feeds genre and badgeList.
     */
    fun toVideoCardModel(collectionItem: CollectionItem, component: ComponentRenderer, row: Int?): ListVideoModel {
        // Tags are genresTaxonomy followed by the combined items, and become empty when there is
        // no video. isSports checks only genresTaxonomy, not this combined list.
        val tags = collectionItem.video?.let { video -> video.genresTaxonomy + video.getCombinedItems() } ?: emptyList()

        // The label is built even without a video, in which case both schedule bounds passed in
        // are null.
        val timestampVideo = timeStampVideoLabelMapper.createLabel(collectionItem.video?.scheduleStart, collectionItem.video?.scheduleEnd)

        // Genre text is derived from the combined tags rather than from genresTaxonomy alone.
        val genreAndRunTime = genreMapper.map(tags)
        // A missing video or package list maps an empty list. The result's isDefined() decides
        // showPackageAvailability.
        val packagesMetadata = packageAvailabilityBadgeMapper.map(collectionItem.video?.contentPackages ?: emptyList())
        // Defaults to false without a video. The same value also gates isBroadcastingLive below.
        val isLive = collectionItem.video?.isLiveOrUpcoming() ?: false
        // Air time is formatted from the label already built above, so both fields agree on the
        // same schedule interpretation.
        val eventData = eventDataProvider.formatAirTime(timestampVideo, collectionItem)
        // With no video this is false, which makes isLocked true.
        val isPlaybackAllowed = collectionItem.video?.playbackAllowed ?: false

        // The string ids default to "", and universalId and itemId both come from the item's key.
        // The UHD badge falls back to Badge.SimpleBadge.instance when the ratings yield no default
        // URL, while uhdLabelImages falls back to "". routeUrl is filled only for a Route.Valid
        // route. isFavorite treats a null flag as false, and download eligibility defaults to
        // Eligible. isBroadcastingLive needs both isLive and a TimeText.Live label: an item
        // counted as live or upcoming whose label is not Live yields false.
        return ListVideoModel(
            id = collectionItem.id ?: "",
            collectionId = collectionItem.parentCollectionId ?: "",
            parentCollectionId = collectionItem.parentCollectionId,
            type = collectionItem.resolveKind,
            universalId = collectionItem.key ?: "",
            template = component.templateId,
            parentName = component.displayTitle,
            title = collectionItem.name,
            alias = collectionItem.slug,
            image = collectionItem.resolveArtTitle(component, removeShowFromContinueWatchingUseCase()).orEmpty(),
            heroImage = collectionItem.video?.images.findDefault()?.src ?: "",
            componentId = component.componentId,
            description = collectionItem.video?.description.orEmpty(),
            progress = collectionItem.video?.getProgressPercent(),
            uhdBadgeState = collectionItem.video?.getRatings().getDefaultUrl()?.let { url -> Badge.UhdBadge(url) } ?: Badge.SimpleBadge.instance,
            uhdLabelImages = collectionItem.video?.getRatings().getDefaultUrl() ?: "",
            ratingsDataV1 = RatingsDataV1(collectionItem.video?.contentRatings, collectionItem.video?.contentDescriptors),
            ratingsDataV2 = RatingsDataV2(collectionItem.video?.ratings, collectionItem.video?.ratingDescriptors),
            primaryChannel = collectionItem.video?.channel,
            seasonNumber = collectionItem.video?.seasonNumber,
            episodeNumber = collectionItem.video?.episodeNumber,
            secondaryTitle = collectionItem.video?.secondaryTitle,
            networkLogo = getLogoGrayscaleUrl(collectionItem.video?.channel?.images ?: emptyList()),
            videoDuration = collectionItem.video?.videoDuration,
            airDate = collectionItem.video?.airDate,
            scheduleStart = collectionItem.video?.scheduleStart,
            scheduleEnd = collectionItem.video?.scheduleEnd,
            parentalRating = collectionItem.video?.formatVideoFullName(),
            isLive = isLive,
            routeUrl = (collectionItem.video?.route as? Route.Valid)?.url ?: "",
            longDescription = collectionItem.video?.longDescription,
            showName = collectionItem.video?.show?.name,
            videoType = collectionItem.video?.videoType,
            viewingHistory = collectionItem.video?.viewingHistory,
            contentPackages = collectionItem.video?.contentPackages?.map { Package(it.name, it.alias, it.labelVisible, it.color) },
            channel = collectionItem.video?.channel,
            show = collectionItem.video?.show,
            isNew = collectionItem.video?.isNew ?: false,
            isFavorite = collectionItem.video?.isFavorite == true,
            playbackAllowed = isPlaybackAllowed,
            parentVideo = collectionItem.video?.parentVideo,
            showTitleLogo = collectionItem.video?.show?.images.findLogo()?.src ?: "",
            medalTypeLabel = collectionItem.video?.medalTypeLabel,
            packageAvailabilityBadge = packagesMetadata,
            showPackageAvailability = packagesMetadata.isDefined(),
            brandingLogo = brandingLogoMapper.map(Pair(component.parentComponent.primaryLink?.src, component.parentComponent.secondaryLink?.src)),
            genresTaxonomy = tags,
            playableStartDate = collectionItem.video?.earliestPlayableStart,
            broadcastType = collectionItem.video?.broadcastType,
            isBroadcastingLive = isLive && timestampVideo is TimeText.Live,
            badgeList = badgesMapper.map(Triple(packagesMetadata, timestampVideo, genreAndRunTime)),
            icons = iconMapper.map(collectionItem.video?.medalTypeLabel),
            timeStamp = timestampVideo,
            genre = genreAndRunTime,
            isSports = sportsTaxonomyMapper.matchesSportsTaxonomy(collectionItem.video?.genresTaxonomy ?: emptyList()),
            eventScheduleData = eventData,
            isLocked = !isPlaybackAllowed,
            videoDownloadsEligibility = collectionItem.video?.videoDownloadsEligibility ?: Eligibility.Eligible,
            allowRemoval = collectionItem.isRemovable(component, removeShowFromContinueWatchingUseCase()),
            deleteUrl = if (collectionItem.links?.get("delete") != null) {
                // Only reached when the "delete" link is non-null; its string form becomes
                // the delete URL. An absent link gives an empty string rather than the text
                // "null".
                collectionItem.links?.get("delete").toString()
            } else {
                ""
            },
            itemId = collectionItem.key ?: "",
        )
    }
}
