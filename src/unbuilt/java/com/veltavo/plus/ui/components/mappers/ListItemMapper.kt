package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.common.jip.JipChannel
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.ui.components.utils.findDefault

/**
 * Maps a channel collection item into a list row. Missing ids, keys and channel fields become
 * empty strings, empty lists or false, so the model never holds null for those; isFavoriteChannel,
 * linearStream and channelId stay nullable.
 */
object ListItemMapper : Function2<CollectionItem, ComponentRenderer, ListChannelModel> {
    override fun invoke(collectionItem: CollectionItem, component: ComponentRenderer): ListChannelModel {
        // imageUrl falls back to the first channel image when no default image exists, whereas
        // channelImageUrl has no such fallback and becomes empty. isSelected compares against the
        // alias of the first channel in the first collection of the grandparent component, and a
        // missing alias counts as an empty string.
        return ListChannelModel(
            id = collectionItem.id ?: "",
            collectionId = collectionItem.parentCollectionId ?: "",
            kind = collectionItem.resolveKind,
            path = collectionItem.key ?: "",
            videoType = "",
            title = collectionItem.name,
            contentType = component.contentType,
            screenName = component.parentComponent.screenName,
            channelAlias = collectionItem.channel?.title ?: "",
            channelImageUrl = collectionItem.channel?.images.findDefault()?.src ?: "",
            imageUrl = collectionItem.channel?.images?.let { it.findDefault()?.src ?: it.firstOrNull()?.src } ?: "",
            pageId = component.parentComponent.pageId,
            isFavoriteChannel = collectionItem.channel?.isPrimary,
            packages = collectionItem.channel?.packages ?: listOf(),
            isLinear = collectionItem.channel?.isLinear ?: false,
            isChannel = collectionItem.channel?.let { JipChannel.hasJipChannelForModel(it) } ?: false,
            linearStream = collectionItem.channel?.route,
            channel = collectionItem.channel,
            channelId = collectionItem.channel?.id,
            channelImages = collectionItem.channel?.images ?: listOf(),
            // Selected when the alias matches the channel of the first item in the page's first collection.
            isSelected = collectionItem.channel?.alias ?: "" == component.parentComponent.parentComponent?.items?.firstOrNull()?.collection?.items?.firstOrNull()?.channel?.alias,
            componentTitle = component.displayTitle,
            description = component.parentComponent.pageDescription,
            badge = Badge.SimpleBadge,
            showDescription = component.description != null,
            isFeaturedItem = collectionItem.channel?.isFeatured ?: false,
            alternateTitle = component.parentComponent.alternateTitle,
        )
    }
}
