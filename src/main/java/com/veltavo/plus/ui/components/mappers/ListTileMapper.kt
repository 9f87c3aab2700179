/*
 * Turns a Taxonomy collection item into a ListTaxonomyModel and sends any other kind to
 * unsupportedKind. Display data comes from the item's taxonomyNode, with fallbacks to the item
 * itself.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findLogo

object ListTileMapper : Function3<CollectionItem, ComponentRenderer, Int, ListTaxonomyModel> {
    override fun invoke(collectionItem: CollectionItem, component: ComponentRenderer, index: Int): ListTaxonomyModel = when {
        // Unlike the link mapper, parentName here comes from sectionKey. heroImage prefers the
        // node's logo image and then the item's imageUrl, while image uses the node's default
        // image or an empty string. The title goes node name, then item title, then an empty
        // string.
        collectionItem.resolveKind !is CollectionType.Taxonomy -> unsupportedKind(collectionItem.resolveKind, "ListLinkModel")
        else ->
            ListTaxonomyModel(
                id = collectionItem.id ?: "",
                collectionId = collectionItem.parentCollectionId ?: "",
                parentCollectionId = collectionItem.parentCollectionId,
                type = collectionItem.resolveKind,
                universalId = collectionItem.key ?: "",
                template = component.contentType,
                parentName = component.sectionKey,
                title = collectionItem.taxonomyNode?.name ?: (collectionItem.title ?: ""),
                description = collectionItem.taxonomyNode?.description ?: "",
                heroImage = collectionItem.taxonomyNode?.images.findLogo()?.src ?: collectionItem.imageUrl,
                componentId = component.componentId,
                image = collectionItem.taxonomyNode?.images?.findDefault()?.src ?: "",
                uhdBadgeState = Badge.SimpleBadge.instance,
            )
    }
}
