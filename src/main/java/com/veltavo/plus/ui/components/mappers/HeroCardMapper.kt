/*
 * Builds a HeroModel for a hero card from one CollectionItem, choosing images, labels and badges
 * by two inputs: whether the video's categories match the sports taxonomy, and the
 * HeroButtonStyle. toHeroModel computes the sports flag, the schedule-based TimeText label and the
 * formatted air date once, then reuses them across many fields. The private and public helpers
 * each fill a single field of the model. Most missing strings fall back to "" and missing numbers
 * to 0.
 */
package com.veltavo.plus.ui.components.mappers

import android.content.Context
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLiveVideoLabelMapper
import com.veltavo.plus.extensions.formatVideoFullName
import com.veltavo.plus.extensions.formatVideoRoundOffDuration
import com.veltavo.plus.extensions.getProgressPercent
import com.veltavo.plus.extensions.getRatings
import com.veltavo.plus.extensions.isInProgress
import com.veltavo.plus.infrastructure.date.api.DateFormatter
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.cards.mappers.icon.LogoImageMapper
import com.veltavo.plus.presentation.cards.mappers.icon.MedalIconMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.presentation.heroes.models.HeroButtonStyle
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.heroes.models.HeroModelImage
import com.veltavo.plus.presentation.heroes.models.HeroModelInfo
import com.veltavo.plus.presentation.heroes.models.HeroPackageAvailabilityInfo
import com.veltavo.plus.presentation.heroes.models.HeroTaxonomyData
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.ui.components.utils.EventsLocationData
import com.veltavo.plus.ui.components.utils.findCoverArtwork
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findLogo
import com.veltavo.plus.ui.components.utils.findPoster
import com.veltavo.plus.ui.components.utils.getDefaultUrl

/**
 * context supplies localized live-time templates and duration formatting; sportsTaxonomyMapper
 * decides the sports flag that switches image sources below.
 */
class HeroCardMapper(
    private val timeStampLiveVideoLabelMapper: TimeStampLiveVideoLabelMapper,
    private val dateFormatter: DateFormatter,
    private val context: Context,
    private val packageAvailabilityBadgeMapper: LatestItemMapper,
    private val sportsTaxonomyMapper: SportsTaxonomyFilter
) {

    /**
     * Live and Upcoming labels pass through their own text, while Today and Tomorrow wrap the time
     * in a localized template. Any other TimeText variant yields an empty label.
     */
    private fun formatLiveTimeLabel(timeStamp: TimeText): String = when (timeStamp) {
        is TimeText.Live -> {
            timeStamp.time
        }
        is TimeText.Today -> {
            context.getString(R.string.watch_live_today, timeStamp.time)
        }
        is TimeText.Tomorrow -> {
            context.getString(R.string.watch_live_tomorrow, timeStamp.time)
        }
        is TimeText.Upcoming -> {
            timeStamp.dateTime
        }
        else -> ""
    }

    /**
     * A null videoType becomes "" through orEmpty, so it never counts as LIVE.
     */
    private fun getAirDateLabel(
        timeStampLiveVideoLabel: TimeText,
        item: CollectionItem,
        airDate: String
    ): String =
        if (item.video?.videoType.orEmpty() == VideoType.LIVE.name) {
            formatLiveTimeLabel(timeStampLiveVideoLabel)
        } else {
            "${item.video?.formatVideoRoundOffDuration(context) ?: ""} $airDate".trim()
        }

    /**
     * Sports items take the video's own default image, and other items take the show's default
     * image. The early returns give "" when the image or its src is absent.
     */
    fun getTitle(isSports: Boolean, item: CollectionItem): String {
        return if (isSports) {
            item.video?.images?.findDefault()?.src
                ?: return ""
        } else {
            val imageList = item.video?.show?.images
            // findDefault is called here on a possibly-null list, so it accepts a nullable
            // receiver.
            imageList.findDefault()?.src
                ?: return ""
        }
    }

    @Suppress("LongMethod")
    fun toHeroModel(
        item: CollectionItem,
        heroButtonModelStyle: HeroButtonStyle?,
        eventsLocationData: EventsLocationData,
        videoViewed: Boolean
    ): HeroModel {
        // item.video may be null, so every read below is null-safe and falls back to a default.
        val video = item.video

        // Null categories are checked as an empty list.
        val isSports = sportsTaxonomyMapper.matchesSportsTaxonomy(
            video?.categories
                ?: emptyList()
        )

        // Computed once because both eventScheduleData and isBroadcastingLive depend on this same
        // label.
        val timeStampLiveVideoLabel =
            timeStampLiveVideoLabelMapper.createLabel(
                video?.scheduleStart,
                video?.scheduleEnd
            )

        // Stays "" when there is no scheduleStart, so non-live items then show only the duration.
        val airDate = video?.scheduleStart?.let {
            dateFormatter.formatDate(it)
        } ?: ""

        val channelName = video?.show?.primaryChannel?.name ?: ""
        val channelLogoUrl = video?.show?.primaryChannel?.images.findLogo()?.src ?: ""
        // Several flags below combine inputs. The progress bar shows only for in-progress videos
        // whose style is not INLINE. The CTA arrow is dropped only for INLINE. isBroadcastingLive
        // needs both a LIVE broadcastType and a TimeText.Live label.
        return HeroModel(
            id = item.id ?: "",
            parentCollectionId = item.parentCollectionId ?: "",
            type = item.type,
            tvImage = if (isSports) {
                video?.images?.findDefault()?.src ?: ""
            } else {
                video?.show?.images.findDefault()?.src ?: ""
            },
            tabletImage = when (heroButtonModelStyle) {
                HeroButtonStyle.PRIMARY, HeroButtonStyle.INLINE -> getTitle(isSports, item)
                else -> video?.images.findDefault()?.src ?: ""
            },
            heroInfo = HeroModelInfo(
                title = item.name,
                titleLogo = video?.show?.images.findLogo()?.src ?: "",
                subtitle = video?.secondaryTitle ?: ""
            ),
            heroImage = when (heroButtonModelStyle) {
                // The cover artwork comes from the show for both SECONDARY and INLINE.
                HeroButtonStyle.SECONDARY, HeroButtonStyle.INLINE ->
                    video?.show?.images?.findCoverArtwork()
                // Under PRIMARY, sports items use the video's default image and other items use
                // the show's poster.
                HeroButtonStyle.PRIMARY -> {
                    if (isSports) {
                        video?.images?.findDefault()
                    } else {
                        video?.show?.images?.findPoster()
                    }
                }
                else -> item.show?.images.findDefault()
            }.let(HeroModelImage.Companion::create),
            genresState = getGenresModel(
                item,
                heroButtonModelStyle,
                !video.isInProgress
            ),
            actionType = resolveTileHeroStyle(
                style = heroButtonModelStyle,
                video = video
            ),
            images = video?.images,
            videoViewedPercent = getProgressPercent(video),
            videoViewedBarIsVisible = video.isInProgress && heroButtonModelStyle != HeroButtonStyle.INLINE,
            playbackAllowed = video?.playbackAllowed ?: false,
            networkLogoName = channelName,
            networkLogo = channelLogoUrl,
            showId = video?.show?.id,
            ratingsDataV1 = RatingsDataV1(video?.contentRatings, video?.contentDescriptors),
            ratingsDataV2 = RatingsDataV2(video?.ratings, video?.ratingDescriptors),
            uhdLabelImages = video?.getRatings().getDefaultUrl() ?: "",
            uhdBadgeState = video?.getRatings().getDefaultUrl()?.let { Badge.UhdBadge(it) } ?: Badge.SimpleBadge.instance,
            eventScheduleData = getAirDateLabel(timeStampLiveVideoLabel, item, airDate),
            isStandaloneVideo = video?.videoType == VideoType.STANDALONE.name,
            isLiveVideo = video?.videoType == VideoType.LIVE.name,
            isBroadcastingLive = video?.broadcastType == VideoType.LIVE.name && timeStampLiveVideoLabel is TimeText.Live,
            taxonomyNameInfo = getGenreTags(item),
            packageAvailabilityBadgeInfo = toVideoCardState(item),
            seasonNumber = video?.seasonNumber ?: 0,
            episodeNumber = video?.episodeNumber ?: 0,
            ctaHasArrowIcon = heroButtonModelStyle != HeroButtonStyle.INLINE,
            locationContainer = eventsLocationData.locationContainer,
            parentName = eventsLocationData.name,
            template = heroButtonModelStyle,
            isEpisodeWatched = videoViewed,
            secondaryTitle = video?.formatVideoFullName() ?: "",
            isSportsTaxonomyCategory = isSports,
            icons = MedalIconMapper(LogoImageMapper()).map(video?.medalTypeLabel),
            collectionItem = item
        )
    }

    /**
     * Null contentPackages are mapped as an empty list. When the mapped badge is defined, it is
     * wrapped with the flag set to true. Otherwise the default HeroPackageAvailabilityInfo is
     * returned.
     */
    fun toVideoCardState(item: CollectionItem): HeroPackageAvailabilityInfo {
        val availabilityBadgeItem = packageAvailabilityBadgeMapper.map(item.video?.contentPackages ?: emptyList())
        return if (availabilityBadgeItem.isDefined()) {
            HeroPackageAvailabilityInfo(true, availabilityBadgeItem)
        } else {
            HeroPackageAvailabilityInfo()
        }
    }

    /**
     * Sports names come first, then Olympic sport names, joined by single spaces. For example,
     * ["Tennis"] and ["Rowing"] give "Tennis Rowing" with showTaxonomyNames true. Two empty or
     * null lists give "" and false.
     */
    private fun getGenreTags(collectionItem: CollectionItem): HeroTaxonomyData {
        val sportsNames = collectionItem.video?.sports?.map { it.name } ?: emptyList()
        val olympicsNames = collectionItem.video?.olympicsSports?.map { it.name } ?: emptyList()
        val aggregatedTaxonomy = listOf(sportsNames, olympicsNames).flatten().joinToString(separator = " ")

        return HeroTaxonomyData(
            taxonomyNames = aggregatedTaxonomy,
            showTaxonomyNames = aggregatedTaxonomy.isNotEmpty()
        )
    }
}
