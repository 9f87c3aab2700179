/*
 * Holds one show entry of a list as a ListChannelItem, so it can sit beside other item kinds such
 * as ListTaxonomyModel. The override properties come from that interface; the rest carry show-only
 * data such as channel, network logo, genre, ratings and availability message. As a data class, it
 * gets equals, hashCode, copy and componentN from its constructor properties.
 */
package com.veltavo.plus.presentation.list.models

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.items.models.HeroAvailabilityMessage
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

/**
 * Parameters without defaults must be given, including parentCollectionId, uhdBadgeState,
 * networkLogo and isFavorite. The var properties (impressionEventSubmitted, progress,
 * sectionTitle, badges, hasNewEpisodes) are part of the generated equals and hashCode, so setting
 * one after construction changes how the instance compares.
 */
data class ListShowModel(
    override val collectionId: String,
    val parentCollectionId: String?,
    override val type: CollectionType,
    override val id: String,
    override val universalId: String = "",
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
    val uhdBadgeState: Badge,
    override val personalized: Boolean = false,
    val uhdLabelImages: String? = null,
    override val ratingsDataV1: RatingsDataV1? = null,
    override val ratingsDataV2: RatingsDataV2? = null,
    val primaryChannel: Channel? = null,
    val networkLogo: String,
    val subtitle: String? = null,
    val longDescription: String? = null,
    val url: String? = null,
    val isNew: Boolean = false,
    var badges: List<TaxonomyNode>? = null,
    val isFavorite: Boolean,
    var hasNewEpisodes: Boolean = false,
    val alternateItemId: String? = null,
    val showTitleLogo: String? = null,
    val genre: String? = null,
    val coverImage: String? = null,
    val parentalRating: String? = null,
    val heroAvailabilityMessage: HeroAvailabilityMessage? = null,
    val showGenre: Boolean = true
) : ListChannelItem
