/*
 * Builds a ListChannelModel from a collection item and the renderer showing it. Identity fields
 * come from the item, placement fields (template, parent name, component id, network title) come
 * from the renderer, and most display data comes from the item's channel.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ContentPackage
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.common.jip.JipChannel
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.ui.components.utils.findDefault

object ListItemMapper : Function2<CollectionItem, ComponentRenderer, ListChannelModel> {
    /**
     * With no channel, text fields become empty strings, flags become false, lists become empty,
     * and primaryChannel and alternateId stay null; jip is only computed when a channel exists,
     * and route is always null.
     */
    override fun invoke(collectionItem: CollectionItem, component: ComponentRenderer): ListChannelModel {
        // collectionId and parentCollectionId both read parentCollectionId, the first defaulted to
        // an empty string and the second left nullable. For images [A, B] where findDefault finds
        // none, image is empty while heroImage falls back to A's src.
        return ListChannelModel(
            id = collectionItem.id ?: "",
            collectionId = collectionItem.parentCollectionId ?: "",
            parentCollectionId = collectionItem.parentCollectionId,
            type = collectionItem.resolveKind,
            universalId = collectionItem.key ?: "",
            title = collectionItem.name,
            template = component.contentType,
            parentName = component.screenName,
            alias = collectionItem.channel?.name ?: "",
            image = collectionItem.channel?.images.findDefault()?.src ?: "",
            heroImage = collectionItem.channel?.images?.let { it.findDefault()?.src ?: it.firstOrNull()?.src } ?: "",
            componentId = component.componentId,
            favorite = collectionItem.channel?.isFavorite ?: false,
            contentPackages = collectionItem.channel?.contentPackages.orEmpty().map { ContentPackage(it.name, it.alias, it.labelVisible, it.color) },
            hasLiveStream = collectionItem.channel?.hasLiveStream ?: false,
            jip = collectionItem.channel?.let { JipChannel.hasJipChannelForModel(it) } ?: false,
            route = null,
            primaryChannel = collectionItem.channel,
            alternateId = collectionItem.channel?.id,
            images = collectionItem.channel?.images ?: listOf(),
            playbackAllowed = collectionItem.channel?.playbackAllowed ?: false,
            networkTitle = component.displayTitle,
            description = collectionItem.channel?.description ?: "",
            uhdBadgeState = Badge.SimpleBadge.instance,
        )
    }
}
