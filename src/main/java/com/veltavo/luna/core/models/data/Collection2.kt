/*
 * Converts a sonic client collection into a serializable app model, recursively building nested
 * collections for the selector and fallback item. Scalar fields are copied directly. Items,
 * component, link, pagination, recommendations and images are each converted by their own factory.
 * The link is also resolved into a plain route string so that callers always receive a non-null
 * linkedContentRoute even when the source link is missing.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SLink

import java.io.Serializable

/**
 * Equality, hashCode and copy come from all constructor properties. selector is the only var, so
 * changing it after construction also changes equals and hashCode.
 */
data class Collection2 (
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
    var selector: Collection2?,
    val cmpBrandLogoCTV: Image?,
    val cmpBrandLogoMobile: Image?,
    val menuItemLink: Link?,
    val menuItemImage: Image?,
    val menuFallbackItemCollection: Collection2?,
) : Serializable {

    /**
     * Overrides the data-class default and prints the prefix "Collection(" rather than the class
     * name. The nested selector and fallback collections are printed recursively inside the
     * output.
     */
    override fun toString(): String =
        "Collection(id=$id, name=$name, title=$title, accessibilityTitle=$accessibilityTitle, state=$state" +
            ", description=$description, alias=$alias, async=$async, items=$items, kind=$kind" +
            ", pageMetadataDescription=$pageMetadataDescription, listCollection=$listCollection" +
            ", component=$component, link=$link, linkedContentRoute=$linkedContentRoute, pagination=$pagination" +
            ", collectionRecommendations=$collectionRecommendations, selector=$selector" +
            ", cmpBrandLogoCTV=$cmpBrandLogoCTV, cmpBrandLogoMobile=$cmpBrandLogoMobile" +
            ", menuItemLink=$menuItemLink, menuItemImage=$menuItemImage" +
            ", menuFallbackItemCollection=$menuFallbackItemCollection)"

    companion object {

        /**
         * Returns null only when original is null. Otherwise the result recurses into selector and
         * fallbackItem, so the depth of the result follows the depth of the source tree.
         */
        fun fromCollection(original: SCollection?): Collection2? {
            return original?.let {
                // Items receive the parent collection id. menuItemImage is taken from the source's
                // mobile menu image, and linkedContentRoute is derived from the same link that
                // feeds the link field.
                Collection2(
                    id = original.id,
                    name = original.name,
                    title = original.title,
                    accessibilityTitle = original.accessibilityTitle,
                    state = original.state,
                    description = original.description,
                    alias = original.alias,
                    async = original.async,
                    items = CollectionItem.createAll(original.items, original.id),
                    kind = original.kind,
                    pageMetadataDescription = original.pageMetadataDescription,
                    listCollection = original.listCollection,
                    component = Component.fromSonic(original.component),
                    link = Link.fromSonicLink(original.link),
                    linkedContentRoute = resolveLinkUrl(original.link),
                    pagination = Pagination.fromSonic(original.pagination),
                    collectionRecommendations = CollectionRecommendations.fromSonic(original.recommendations),
                    selector = original.selector?.let { fromCollection(original.selector) },
                    cmpBrandLogoCTV = Image.fromSonicImage(original.cmpBrandLogoCTV),
                    cmpBrandLogoMobile = Image.fromSonicImage(original.cmpBrandLogoMobile),
                    menuItemLink = Link.fromSonicLink(original.menuItemLink),
                    menuItemImage = Image.fromSonicImage(original.menuItemMobileImage),
                    menuFallbackItemCollection = fromCollection(original.fallbackItem)
                )
            }
        }

        // Prefers a non-empty href, otherwise the first linked content route's url, otherwise "".
        fun resolveLinkUrl(sonicLink: SLink?): String {
            // For example, an href of "" with routes [r] resolves to r.url. An href of null with
            // no routes resolves to "". A non-empty href wins even when routes are present.
            return sonicLink?.href.takeUnless {
                // An empty href is turned into null here, so the elvis operator falls through to
                // the route lookup.
                it.isNullOrEmpty()
            } ?: sonicLink?.linkedContentRoutes?.firstOrNull()?.url.orEmpty()
        }
    }
}
