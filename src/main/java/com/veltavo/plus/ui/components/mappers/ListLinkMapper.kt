/*
 * Turns a Link collection item into a ListLinkModel and sends any other kind to unsupportedKind.
 * Content fields come from the item's link, and template, names and component id come from the
 * renderer.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.ui.components.utils.findAlternate
import com.veltavo.plus.ui.components.utils.findDefault

object ListLinkMapper : Function3<CollectionItem, ComponentRenderer, Int, ListLinkModel> {
    /**
     * The title tries the link title, then the item title, then an empty string. tvImage and
     * heroImage share one rule: the alternate link image, else the item's imageUrl. image uses
     * only the default image. favorite stays nullable when the link is missing. name takes the
     * renderer's sectionKey while parentName takes its screenName.
     */
    override fun invoke(collectionItem: CollectionItem, component: ComponentRenderer, index: Int): ListLinkModel = when {
        collectionItem.resolveKind !is CollectionType.Link -> unsupportedKind(collectionItem.resolveKind, "ListLinkModel")
        else ->
            ListLinkModel(
                id = collectionItem.id ?: "",
                collectionId = collectionItem.parentCollectionId ?: "",
                parentCollectionId = collectionItem.parentCollectionId,
                type = collectionItem.resolveKind,
                universalId = collectionItem.key ?: "",
                template = component.contentType,
                parentName = component.screenName,
                title = collectionItem.link?.title ?: (collectionItem.title ?: ""),
                name = component.sectionKey,
                description = collectionItem.link?.description ?: "",
                tvImage = (collectionItem.link?.images.findAlternate()?.src ?: collectionItem.imageUrl),
                heroImage = (collectionItem.link?.images.findAlternate()?.src ?: collectionItem.imageUrl),
                image = collectionItem.link?.images?.findDefault()?.src ?: "",
                componentId = component.componentId,
                uhdBadgeState = Badge.SimpleBadge.instance,
                state = collectionItem.link?.state ?: "",
                href = collectionItem.link?.href ?: "",
                kind = collectionItem.link?.kind ?: "",
                favorite = collectionItem.link?.isFavorite,
                images = collectionItem.link?.images ?: emptyList(),
                meta = collectionItem.link?.meta ?: mapOf(),
            )
    }
}
