/*
 * Converts a client-side SCollection into this app's serializable Collection, handing each nested
 * piece to the matching type's own factory. The from function calls itself for the selector and
 * fallback item, so nested collections are converted to the depth the input has. A null input
 * gives null.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SLink
import java.io.Serializable

/**
 * Java serialization of a Collection also writes every non-null referenced object, so those types
 * must be Serializable too. The selector is the only var field.
 */
data class Collection(
    val id: String?,
    val name: String?,
    val title: String?,
    val accessibilityTitle: String?,
    val state: String?,
    val description: String?,
    val alias: String?,
    val async: Boolean?,
    val items: List<CollectionItem>,
    val kind: String?,
    val pageMetadataDescription: String?,
    val listCollection: Boolean?,
    val component: Component?,
    val link: Link?,
    val linkedContentRoute: String,
    val pagination: Pagination,
    val collectionRecommendations: CollectionRecommendations?,
    var selector: Collection?,
    val cmpBrandLogoCTV: Image?,
    val cmpBrandLogoMobile: Image?,
    val menuItemLink: Link?,
    val menuItemImage: Image?,
    val menuFallbackItemCollection: Collection?
) : Serializable {

    companion object{

        // Prefers the link's href; falls back to the first linked content route's url, or "".
        private fun SLink?.getLinkedContentRoute(): String {
            var url = this?.href
            // isNullOrEmpty means an empty href falls back too. For example, an href of "" with a
            // first route url of "/x" gives "/x".
            if (url.isNullOrEmpty()) {
                // With no link or no routes this gives "", so the result is never null and fits
                // the non-null linkedContentRoute field.
                url = this?.linkedContentRoutes?.firstOrNull()?.url ?: ""
            }
            return url
        }

        fun from(sCollection: SCollection?): Collection? {
            // Inside run, unqualified names such as id, link and items refer to sCollection's
            // properties.
            return sCollection?.run {
                // The collection's own id is passed to CollectionItem.createAll along with the
                // items.
                Collection(
                    id = id,
                    name = name,
                    title = title,
                    accessibilityTitle = accessibilityTitle,
                    state = state,
                    description = description,
                    alias = alias,
                    async = async,
                    items = CollectionItem.createAll(items, id),
                    kind = kind,
                    pageMetadataDescription = pageMetadataDescription,
                    listCollection = listCollection,
                    component = Component.fromSonic(component),
                    link = Link.fromSonicLink(link),
                    linkedContentRoute = link.getLinkedContentRoute(),
                    pagination = Pagination.fromSonic(pagination),
                    collectionRecommendations = CollectionRecommendations.fromSonic(recommendations),
                    selector = Collection.from(selector),
                    cmpBrandLogoCTV = Image.fromSonicImage(cmpBrandLogoCTV),
                    cmpBrandLogoMobile = Image.fromSonicImage(cmpBrandLogoMobile),
                    menuItemLink = Link.fromSonicLink(menuItemLink),
                    menuItemImage = Image.fromSonicImage(menuItemMobileImage),
                    menuFallbackItemCollection = Collection.from(fallbackItem),
                )
            }
        }
    }

}
