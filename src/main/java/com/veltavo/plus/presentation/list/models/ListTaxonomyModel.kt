/*
 * Holds one taxonomy entry of a list as a ListChannelItem, with the same interface properties as
 * ListShowModel but none of its show-only data.
 */
package com.veltavo.plus.presentation.list.models

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

/**
 * Unlike ListShowModel, universalId must be passed, while image and uhdBadgeState are optional;
 * the badge falls back to Badge.SimpleBadge.instance. The var fields, alias among them, count in
 * equals and hashCode.
 */
data class ListTaxonomyModel(
    override val collectionId: String,
    val parentCollectionId: String?,
    override val type: CollectionType,
    override val id: String,
    override val universalId: String,
    override val title: String,
    override val template: String,
    override val parentName: String,
    override val description: String,
    override val image: String = "",
    override val heroImage: String,
    val componentId: String,
    override var impressionEventSubmitted: Boolean = false,
    var progress: Int? = null,
    var sectionTitle: String? = null,
    var alias: String? = null,
    val uhdBadgeState: Badge = Badge.SimpleBadge.instance,
    override val personalized: Boolean = false,
    override val ratingsDataV1: RatingsDataV1? = null,
    override val ratingsDataV2: RatingsDataV2? = null
) : ListChannelItem
