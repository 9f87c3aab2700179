/*
 * Converts a nullable SPage into the serializable Page model, defaulting missing item and hint
 * lists to empty and passing the nested component, items and images through their own fromSonic
 * helpers. The displayMetaData flag comes from scanning every route's items for a broadcast-tile
 * attribute.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SPage
import java.io.Serializable
import java.util.Date

data class Page(
    val id: String?,
    val routeId: String?,
    val name: String?,
    val title: String?,
    val description: String?,
    val published: Date?,
    val state: String?,
    val alias: String?,
    val component: Component?,
    val pageMetadataAuthor: String?,
    val pageMetadataKeywords: String?,
    val pageMetadataDescription: String?,
    val items: List<PageItem>,
    val hints: List<String>,
    val backgroundImage: Image? = null,
    val cmpBrandLogoCTV: Image?= null,
    val cmpBrandLogoMobile: Image?= null,
    val displayMetaData: Boolean = false
) : Serializable {
    companion object {
        @Suppress("DEPRECATION")
        @Deprecated(
            message = "This class is deprecated as it does not allow koin injections",
            ReplaceWith("SPageToPageMapper")
        )
        /**
         * A null receiver gives null rather than an empty Page, and routeId comes only from the
         * caller.
         */
        fun SPage?.toPage(routeId: String? = null): Page? = this?.let {
            Page(
                id = id,
                routeId = routeId,
                name = name,
                title = title,
                description = description,
                published = published,
                state = state,
                alias = alias,
                component = Component.fromSonic(component),
                pageMetadataAuthor = pageMetadataAuthor,
                pageMetadataKeywords = pageMetadataKeywords,
                pageMetadataDescription = pageMetadataDescription,
                items = PageItem.fromSonicList(items ?: emptyList()),
                hints = hints ?: emptyList(),
                backgroundImage = Image.fromSonicImage(backgroundImage),
                cmpBrandLogoCTV = Image.fromSonicImage(cmpBrandLogoCTV),
                cmpBrandLogoMobile = Image.fromSonicImage(cmpBrandLogoMobile),
                displayMetaData = hasNoBroadcastTile(it)
            )
        }

        // True when no route of the page holds an item marked as a broadcast tile.
        fun hasNoBroadcastTile(page: SPage): Boolean = page.data?.firstOrNull { route ->
            route.data?.items?.any {
                // A route whose data or items are null counts as having no tile. If page.data
                // itself is null, the whole expression is null == null, so the result is true.
                val isBroadcastTile =
                    it.collection?.component?.customAttributes?.get("isBroadcastTile")
                // The attribute is a string and only a case-insensitive "true" counts: "TRUE"
                // marks a tile, while "1", "yes" or an empty value does not.
                !isBroadcastTile.isNullOrEmpty() && isBroadcastTile.toBoolean()
            } ?: false
        } == null
    }
}
