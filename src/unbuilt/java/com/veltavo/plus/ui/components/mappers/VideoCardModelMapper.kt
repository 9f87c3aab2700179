package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Eligibility
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.common.extensions.getCombinedItems
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLabelMapper
import com.veltavo.plus.components.presentation.state.text.time.mappers.models.VideoTimestampMetadata
import com.veltavo.plus.domain.usecases.featureflags.VersionedFeatureFlag
import com.veltavo.plus.extensions.formatVideoFullName
import com.veltavo.plus.extensions.getBadgeImages
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.cards.mappers.genre.GenreNameMapper
import com.veltavo.plus.presentation.cards.mappers.icon.MedalIconMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardSubtitleMapper
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.utils.ContentUtils
import com.veltavo.plus.presentation.utils.ProgressCalculator
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.utils.TimestampFormatter
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findLogo
import com.veltavo.plus.ui.components.utils.getDefaultUrl
import org.koin.core.component.KoinComponent

class VideoCardModelMapper(
    val genreMapper: GenreNameMapper,
    val badgesMapper: VideoCardMapper,
    val iconMapper: MedalIconMapper,
    val packageAvailabilityBadgeMapper: LatestItemMapper,
    val brandingLogoMapper: VideoCardSubtitleMapper,
    val timeStampVideoLabelMapper: TimeStampLabelMapper,
    val eventDataProvider: TimestampFormatter,
    val sportsTaxonomyMapper: SportsTaxonomyFilter,
    val removeShowFromContinueWatchingUseCase: VersionedFeatureFlag
) : KoinComponent {

    /**
     * Maps one collection item and its rendering component into a list video model. Every field
     * derived from the video falls back to empty, false, null or an empty list when the item
     * carries no video, so the mapping never fails on a missing video.
     */
    fun toVideoCardModel(collectionItem: CollectionItem, component: ComponentRenderer, row: Int?): ListVideoModel {
        // Genre taxonomy entries come first, followed by the combined items. The genre mapper and
        // the tags field both see this order. An item without a video yields no tags.
        val tags = collectionItem.video?.let { video -> video.genresTaxonomy + video.getCombinedItems() } ?: emptyList()

        // Built from nullable video fields, so an item without a video still produces a metadata
        // object, with every field null, for the label mapper.
        val videoTimestampMetadata = VideoTimestampMetadata(
            videoType = collectionItem.video?.videoType,
            broadcastType = collectionItem.video?.broadcastType,
            scheduleStart = collectionItem.video?.scheduleStart,
            scheduleEnd = collectionItem.video?.scheduleEnd,
            earliestPlayableStart = collectionItem.video?.earliestPlayableStart,
            videoDuration = collectionItem.video?.videoDuration
        )
        // This label feeds the badges, the duration, the event data and the isUpcoming check. It
        // must be created before any of them.
        val timestampVideo = timeStampVideoLabelMapper.createLabel(videoTimestampMetadata)

        // Takes the combined tags, not only the genres, so non-genre items can affect the genre
        // and runtime text.
        val genreAndRunTime = genreMapper.map(tags)
        // An absent package list becomes an empty list, so the mapper always receives a list. The
        // result drives both isPlayable and the badges.
        val packagesMetadata = packageAvailabilityBadgeMapper.map(collectionItem.video?.contentPackages ?: emptyList())
        // Despite the name, this is true for upcoming videos too. isUpcoming later narrows it by
        // requiring a Live time label.
        val isLive = collectionItem.video?.let { ProgressCalculator.isLiveOrUpcoming(video = it) } ?: false
        // Takes the finished timestamp label as well as the raw item, so it must run after the
        // label is created.
        val eventData = eventDataProvider.getEventData(timestampVideo, collectionItem)
        // Missing video means playback is not allowed. isRestricted is then set to its negation,
        // so the two fields always disagree.
        val isPlaybackAllowed = collectionItem.video?.isPlaybackAllowed ?: false

        // The ids, key and deleteUrl fall back to empty strings rather than null. videoCountryCode
        // reuses the item key.
        return ListVideoModel(
            id = collectionItem.id ?: "",
            collectionId = collectionItem.parentCollectionId ?: "",
            type = collectionItem.resolveKind(),
            key = collectionItem.key ?: "",
            contentType = component.templateId,
            bottomBarLabel = component.title,
            title = collectionItem.name,
            slug = collectionItem.slug,
            imageHref = getArtTitle(collectionItem, component, removeShowFromContinueWatchingUseCase.isVersionedFeatureEnabled()),
            imageSrc = findDefault(collectionItem.video?.images)?.src ?: "",
            publishedId = component.collection.id,
            progressValue = collectionItem.video?.let { ProgressCalculator.getProgressPercent(it) },
            strategyTypeForClick = component.clickStrategy,
            collectionTitle = component.collection.title,
            hasParent = component.parent != null,

            uhdBadge = getDefaultUrl(collectionItem.video?.getBadgeImages())?.let { url -> Badge.UhdBadge(url) } ?: Badge.SimpleBadge.instance,
            uhdBadgeUrl = getDefaultUrl(collectionItem.video?.getBadgeImages()) ?: "",
            ratingsDataV1 = RatingsDataV1(collectionItem.video?.ratings, collectionItem.video?.ratingDescriptors),
            ratingsData = RatingsDataV2(collectionItem.video?.contentRatings, collectionItem.video?.contentDescriptors),
            category = collectionItem.video?.channel,
            parentSection = "",
            seasonNumber = collectionItem.video?.seasonNumber,
            episodeNumber = collectionItem.video?.episodeNumber,
            secondaryTitle = collectionItem.video?.secondaryTitle,
            channelLogo = ContentUtils.getLogoUrl(collectionItem.video?.channel?.images ?: emptyList()),
            videoDuration = collectionItem.video?.videoDuration,
            publishStart = collectionItem.video?.publishStart,
            scheduleStart = collectionItem.video?.scheduleStart,
            scheduleEnd = collectionItem.video?.scheduleEnd,
            fullName = collectionItem.video?.formatVideoFullName(),

            isLiveStreaming = isLive,
            deepLink = (collectionItem.video?.route as? Route.ValidRoute)?.url ?: "",
            longDescription = collectionItem.video?.longDescription,
            showName = collectionItem.video?.show?.name,
            videoType = collectionItem.video?.videoType,
            viewingHistory = collectionItem.video?.viewingHistory,
            contentPackageList = collectionItem.video?.contentPackages,
            channelId = collectionItem.video?.channelId,
            channel = collectionItem.video?.channel,
            show = collectionItem.video?.show,
            isNew = collectionItem.video?.isNew ?: false,
            taxonomyNodes = collectionItem.video?.taxonomyNodes ?: emptyList(),
            isFavorite = collectionItem.video?.isFavorite == true,
            isPlaybackAllowed = isPlaybackAllowed,
            relatedVideo = collectionItem.video?.relatedVideo,
            heroImage = findLogo(collectionItem.video?.show?.images)?.src ?: "",
            itemLabel = getItemLabel(collectionItem),
            // The first item of the page's first collection decides which show is being displayed
            isSameShow = (collectionItem.video?.showId ?: "") == component.collection.page?.items?.firstOrNull()?.collection?.items?.firstOrNull()?.video?.showId,
            medals = collectionItem.video?.medals,
            packagesMetadata = packagesMetadata,
            isPlayable = packagesMetadata.c(),
            brandingLogo = brandingLogoMapper.map(Pair(component.collection.logo?.src, component.collection.logoDark?.src)),
            tags = tags,
            earliestPlayableStart = collectionItem.video?.earliestPlayableStart,
            broadcastType = collectionItem.video?.broadcastType,
            isUpcoming = isLive && timestampVideo is TimeText.Live,
            badges = badgesMapper.map(Triple(packagesMetadata, timestampVideo, genreAndRunTime)),
            icons = iconMapper.map(collectionItem.video?.medals),
            duration = timestampVideo,
            genres = genreAndRunTime,
            isSportsContent = sportsTaxonomyMapper.hasSportsTaxonomy(collectionItem.video?.genres ?: emptyList()),
            eventData = eventData,
            isRestricted = !isPlaybackAllowed,
            eligibility = collectionItem.video?.eligibility ?: Eligibility.Eligible,
            isRemovable = isRemovable(collectionItem, component, removeShowFromContinueWatchingUseCase.isVersionedFeatureEnabled()),
            deleteUrl = if (collectionItem.customAttributes?.get("delete") != null) {
                // Only reached when the "delete" attribute is non-null; its string form becomes
                // the delete URL. An absent attribute gives an empty string rather than the text
                // "null".
                collectionItem.customAttributes?.get("delete").toString()
            } else {
                ""
            },
            videoCountryCode = collectionItem.key ?: "",
            egsDaysSchedule = collectionItem.video?.getEventScheduleData() ?: ""
        )
    }
}
