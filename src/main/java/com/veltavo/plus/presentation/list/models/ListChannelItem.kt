package com.veltavo.plus.presentation.list.models

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.presentation.items.models.PresentationItem
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

interface ListChannelItem : PresentationItem {
    val id: String
    val collectionId: String
    val universalId: String
    val title: String
    val type: CollectionType
    val description: String
    val heroImage: String
    val image: String
    val parentName: String
    val template: String
    val personalized: Boolean
    val ratingsDataV1: RatingsDataV1?
    val ratingsDataV2: RatingsDataV2?
    var impressionEventSubmitted: Boolean

    /**
     * Computed on every read from type; only Channel counts as live, so any other type is not
     * live.
     */
    val isLiveContent: Boolean
        get() = type == CollectionType.Channel

    /** The personalized flag under the name some readers use. */
    val isPersonalized: Boolean
        get() = personalized
}
