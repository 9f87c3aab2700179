/*
 * Holds the display state of one hero entry and exposes it through the PresentationItem and
 * HeroItem interfaces. Most interface methods return a constructor field directly: the title comes
 * from heroInfo, the content type from type, and the video id from id. The live check and the
 * selection check are derived by combining several fields. Only tabletImage and heroImage are
 * private, so callers can read every other field directly.
 */
package com.veltavo.plus.presentation.heroes.models

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.items.models.HeroAvailabilityMessage
import com.veltavo.plus.presentation.items.models.PresentationItem
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

/**
 * Four properties are var (impressionEventSubmitted, isFavorite, seasonNumber and episodeNumber),
 * so they can change after construction. A data class includes every constructor property in
 * equals and hashCode, so changing one of them also changes how the instance compares and hashes.
 * Avoid changing them while the instance is stored in a hash-based set or used as a map key.
 */
data class HeroModel(
    val id: String,
    val parentCollectionId: String,
    val type: CollectionType,
    private val tabletImage: String,
    val tvImage: String,
    private val heroImage: HeroModelImage,
    val images: List<Image>?,
    val heroInfo: HeroModelInfo,
    var impressionEventSubmitted: Boolean = false,
    val actionType: HeroState = HeroState.EmptyHeroState,
    val badge: String? = null,
    val tuneInInfo: String? = null,
    val networkLogo: String? = null,
    val secondaryTitle: String? = null,
    val parentalRating: String? = null,
    val ctaHasArrowIcon: Boolean = false,
    val videoViewedPercent: Int = 0,
    val videoViewedBarIsVisible: Boolean = false,
    var isFavorite: Boolean = false,
    var seasonNumber: Int = 0,
    var episodeNumber: Int = 0,
    val showId: String? = null,
    val universalId: String = "",
    val ctaClickItem: Any? = null,
    val isCtaButtonVisible: Boolean = true,
    val isMyListButtonVisible: Boolean = true,
    val template: HeroButtonStyle?,
    val isEpisodeStarted: Boolean = false,
    val titleType: HeroDisplayMode = HeroDisplayMode.ModeOne,
    val isSubtitleVisible: Boolean = false,
    val isNetworkLogoVisible: Boolean = false,
    val collectionId: String? = null,
    val playbackAllowed: Boolean = false,
    val showEpisodeLine: Boolean = false,
    val genresState: GenresState = GenresState(),
    val uhdLabelImages: String = "",
    val uhdBadgeState: Badge = Badge.SimpleBadge.instance,
    val locationContainer: String? = null,
    val parentName: String? = null,
    val heroAvailabilityMessage: HeroAvailabilityMessage? = null,
    val isEpisodeWatched: Boolean = false,
    val isPersonalized: Boolean = false,
    val isPlaylist: Boolean = false,
    val isJIPChannel: Boolean = false,

    val icons: List<IconModel> = listOf(),
    val hasActiveVideo: Boolean = false,
    val ratingsDataV1: RatingsDataV1? = null,
    val ratingsDataV2: RatingsDataV2? = null,
    val collectionItem: CollectionItem,
    val taxonomyNameInfo: HeroTaxonomyData = HeroTaxonomyData(),
    val isSportsTaxonomyCategory: Boolean = false,
    val packageAvailabilityBadgeInfo: HeroPackageAvailabilityInfo = HeroPackageAvailabilityInfo(),
    val isBroadcastingLive: Boolean = false,
    val isLiveVideo: Boolean = false,
    val isStandaloneVideo: Boolean = false,
    val eventScheduleData: String = "",
    val networkLogoName: String = ""
) : PresentationItem, HeroItem {
    override fun getTitle(): String = heroInfo.title

    // The model carries no free-content flag, so a hero is never offered as free to watch.
    override fun isFree(): Boolean = false

    override fun getContentType(): CollectionType = type

    // True only when all three conditions hold: the type is Show, the template is SECONDARY and
    // hasActiveVideo is set. For example, a Show with an active video but any other template, or a
    // null template, returns false.
    override fun isLive(): Boolean {
        return type == CollectionType.Show &&
            template == HeroButtonStyle.SECONDARY && hasActiveVideo
    }

    override fun isPremium(): Boolean {
        return isEpisodeWatched
    }

    override fun getSubtitle(): String = id

    override fun isWatched(): Boolean = playbackAllowed

    // Only a Channel can report itself as selected, and then the result is isJIPChannel. Every
    // other content type returns false whatever that flag holds.
    override fun isSelected(): Boolean {
        val contentType = type
        return when {
            contentType == CollectionType.Channel -> {
                this.isJIPChannel
            }

            else -> false
        }
    }

    override fun getVideoId(): String {
        return id
    }
}
