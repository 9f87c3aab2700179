/*
 * Converts a Sonic collection into a Collection2, mapping each item through the injected pair
 * mapper with this collection's id as its parent. Links, images, pagination, component and the
 * nested selector and fallback collections are delegated to the model types' factory methods. It
 * also derives a single route string from the collection link.
 */
package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.CollectionRecommendations
import com.veltavo.luna.core.models.data.Component
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.Pagination
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SLink

/**
 * The item mapper receives pairs of a Sonic item and the id of the collection that owns it.
 */
class CollectionMapper2(
    private val collectionItemMapper: CollectionItemPairMapper
): CollectionMapper {

    /**
     * Get the `href` value from the given [SLink] if it is defined. Otherwise, fall back to the
     * [SRoute.url] value of the first item in [SLink.linkedContentRoutes].
     */
    private fun SLink?.resolveLink() =
        this?.href?.takeIf { it.isNotEmpty() }
            ?: this?.linkedContentRoutes?.firstOrNull()?.url
            ?: ""

    /**
     * A null item list becomes an empty list. linkedContentRoute is never null: with href "" and
     * routes [a, b] it takes a.url, and with a null link it is "".
     */
    override fun map(sCollection: SCollection) = Collection2(
        id = sCollection.id,
        name = sCollection.name,
        title = sCollection.title,
        accessibilityTitle = sCollection.accessibilityTitle,
        state = sCollection.state,
        description = sCollection.description,
        alias = sCollection.alias,
        async = sCollection.async,
        items = sCollection.items?.map { collectionItemMapper.map(it to sCollection.id) }.orEmpty(),
        kind = sCollection.kind,
        pageMetadataDescription = sCollection.pageMetadataDescription,
        listCollection = sCollection.listCollection,
        component = Component.fromSonic(sCollection.component),
        link = Link.fromSonicLink(sCollection.link),
        linkedContentRoute = sCollection.link.resolveLink(),
        pagination = Pagination.fromSonic(sCollection.pagination),
        collectionRecommendations = CollectionRecommendations.fromSonic(sCollection.recommendations),
        selector = Collection2.fromCollection(sCollection.selector),
        cmpBrandLogoCTV = Image.fromSonicImage(sCollection.cmpBrandLogoCTV),
        cmpBrandLogoMobile = Image.fromSonicImage(sCollection.cmpBrandLogoMobile),
        menuItemLink = Link.fromSonicLink(sCollection.menuItemLink),
        menuItemImage = Image.fromSonicImage(sCollection.menuItemMobileImage),
        menuFallbackItemCollection = Collection2.fromCollection(sCollection.fallbackItem)
    )
}
