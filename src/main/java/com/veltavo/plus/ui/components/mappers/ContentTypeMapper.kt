/*
 * Turns a CollectionType, taken directly or from a ListChannelItem, into strings for analytics and
 * item naming. The two ListChannelItem functions always return a value through an else branch,
 * while the two extensions return null for any type they do not list.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.presentation.list.models.ListChannelItem

fun getAnalyticsPayloadType(item: ListChannelItem): String {
    return when (item.type) {
        CollectionType.Video -> ElementType2.EPISODEDETAILS.value
        else -> ElementType2.SHOWS.value
    }
}

/**
 * Channel falls into the else branch here and reads as "collection", while toAnalyticsType maps it
 * to "channel".
 */
fun getItemTypeName(item: ListChannelItem): String {
    return when (item.type) {
        CollectionType.Show -> "show"
        CollectionType.Video -> "video"
        else -> "collection"
    }
}

fun CollectionType.toAnalyticsType(): String? = when (this) {
    CollectionType.Video -> "video"
    CollectionType.Show -> "show"
    CollectionType.CollectionItem -> "collection"
    CollectionType.Channel -> "channel"
    else -> null
}

/**
 * Like toAnalyticsType, except that Link gives "link" instead of null.
 */
fun CollectionType.toAnalyticsTypeWithLink(): String? = when (this) {
    CollectionType.Video -> "video"
    CollectionType.Show -> "show"
    CollectionType.CollectionItem -> "collection"
    CollectionType.Channel -> "channel"
    CollectionType.Link -> "link"
    else -> null
}
