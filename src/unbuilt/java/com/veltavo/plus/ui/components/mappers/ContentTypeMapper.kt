package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.SingletonParcelable
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.presentation.list.models.ListChannelItem

/**
 * Only Video maps to the episode-details element type; shows, collections, channels and every
 * other type fall through to the shows value.
 */
fun getAnalyticsPayloadType(item: ListChannelItem): String {
    return when (item.type) {
        SingletonParcelable.Video -> ElementType2.EPISODEDETAILS.value
        else -> ElementType2.SHOWS.value
    }
}

/**
 * Any type other than Show or Video, including Channel and Link, is reported as "collection".
 */
fun getItemTypeName(item: ListChannelItem): String {
    return when (item.type) {
        SingletonParcelable.Show -> "show"
        SingletonParcelable.Video -> "video"
        else -> "collection"
    }
}

/**
 * Returns null for types with no analytics name, so callers must handle a missing type; Link is
 * deliberately absent here.
 */
fun SingletonParcelable.toAnalyticsType(): String? = when (this) {
    SingletonParcelable.Video -> "video"
    SingletonParcelable.Show -> "show"
    SingletonParcelable.Collection -> "collection"
    SingletonParcelable.Channel -> "channel"
    else -> null
}

/**
 * Same mapping as toAnalyticsType plus Link; other types still yield null.
 */
fun SingletonParcelable.toAnalyticsTypeWithLink(): String? = when (this) {
    SingletonParcelable.Video -> "video"
    SingletonParcelable.Show -> "show"
    SingletonParcelable.Collection -> "collection"
    SingletonParcelable.Channel -> "channel"
    SingletonParcelable.Link -> "link"
    else -> null
}
