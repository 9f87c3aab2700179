/*
 * Holds one list entry as a single data-class value that meets the ListChannelItem contract. It
 * combines core model objects such as Video, Show, Channel, Package and TaxonomyNode lists with
 * presentation types for badges, icons, ratings and time text. Most fields are read-only
 * constructor values with defaults, so callers pass only what they have, while a few are vars that
 * can be changed on the instance after construction. Optional values are mostly nullable; the rest
 * default to empty strings, empty lists, None or fixed instances.
 */
package com.veltavo.plus.presentation.video.models

import arrow.core.None
import arrow.core.Option
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Eligibility
import com.veltavo.luna.core.models.data.Package
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.data.ViewingHistory
import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import java.util.Date

/**
 * Seventeen parameters have no default and must always be supplied, including parentCollectionId
 * and playableStartDate, which are nullable but still have to be passed, even if only as null.
 * Because this is a data class, equals, hashCode, toString and copy cover every constructor
 * property, including the vars impressionEventSubmitted, progress, sectionTitle, isPlaying,
 * sports, medalTypeLabel and brandingLogo. Changing one of them therefore changes equality and
 * hash code, so an instance kept in a hash-based set or map may no longer be found.
 * packageAvailabilityBadge marks absence with None rather than null.
 */
data class ListVideoModel(
    override val collectionId: String,
    val parentCollectionId: String?,
    override val type: CollectionType,
    override val id: String,
    override val template: String,
    override val parentName: String,
    override val title: String,
    override val description: String,
    override val image: String,
    override val heroImage: String,
    val componentId: String,
    override var impressionEventSubmitted: Boolean = false,
    var progress: Int? = null,
    var sectionTitle: String? = null,
    val alias: String? = null,
    override val personalized: Boolean = false,
    val uhdBadgeState: Badge = Badge.SimpleBadge.instance,
    val uhdLabelImages: String? = null,
    override val ratingsDataV1: RatingsDataV1? = null,
    override val ratingsDataV2: RatingsDataV2? = null,
    val primaryChannel: Channel? = null,
    override val universalId: String = "",
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val longDescription: String? = null,
    val networkLogo: String,
    val availabilityWindowList: List<VideoAvailabilityWindow>? = null,
    val videoDuration: Int? = null,
    val airDate: Date? = null,
    val scheduleStart: Date? = null,
    val scheduleEnd: Date? = null,
    val parentalRating: String? = null,
    val isLive: Boolean = false,
    val routeUrl: String? = null,
    val secondaryTitle: String? = null,
    val showName: String? = null,
    val videoType: String? = null,
    val viewingHistory: ViewingHistory? = null,
    val contentPackages: List<Package>? = null,
    val materialType: String? = null,
    val channel: Channel? = null,
    val show: Show? = null,
    val isNew: Boolean = false,
    val badges: List<TaxonomyNode>? = null,
    val isFavorite: Boolean,
    val playbackAllowed: Boolean,
    val parentVideo: Video? = null,
    val showTitleLogo: String? = null,
    val episodeTitle: String? = null,
    var isPlaying: Boolean = false,
    var sports: List<TaxonomyNode>? = null,
    var medalTypeLabel: List<TaxonomyNode>? = null,
    val packageAvailabilityBadge: Option<VideoCardBadge.Custom> = None,
    val showPackageAvailability: Boolean = true,
    var brandingLogo: String? = null,
    val genresTaxonomy: List<TaxonomyNode> = emptyList(),
    val playableStartDate: Date?,
    val broadcastType: String? = null,
    val isBroadcastingLive: Boolean = false,
    val badgeList: List<VideoCardBadge> = emptyList(),
    val icons: List<IconModel> = emptyList(),
    val timeStamp: TimeText = TimeText.Unspecified,
    val genre: String = "",
    val isSports: Boolean = false,
    val eventScheduleData: String = "",
    val isDescriptionVisible: Boolean = true,
    val isLocked: Boolean,
    val videoDownloadsEligibility: Eligibility,
    val allowRemoval: Boolean = false,
    val deleteUrl: String = "",
    val itemId: String = "",
    val sourceSystemId: String = ""
) : ListChannelItem
