/*
 * Converts a Sonic SLink into a serializable Link that implements ContentMarker. It carries the
 * link's images, its raw meta map and its linked routes, each converted with Route.from.
 * firstLinkedContentRoute gives the URL of the first route only when that route is Route.Valid.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SLink
import java.io.Serializable

data class Link(
    val id: String?,
    val name: String?,
    val alias: String?,
    val description: String?,
    val state: String?,
    val href: String?,
    val title: String?,
    val accessibilityTitle: String?,
    val kind: String?,
    val isFavorite: Boolean?,
    val images: List<Image>,
    val meta: Map<String, Any>?,
    val linkedContentRoutes: List<Route>
) : ContentMarker, Serializable {

    // URL of the first linked route, only when that route is a valid one
    val firstLinkedContentRoute: String?
    get() = linkedContentRoutes.firstOrNull()
        ?.let {
            // Only the first route is checked. If it is not Valid, the result is null even when
            // later routes are valid.
            when (it) {
                is Route.Valid -> it.url
                else -> null
            }
        }

    companion object {
        /**
         * A null link gives null. A null linkedContentRoutes becomes an empty list, so
         * firstLinkedContentRoute then returns null.
         */
        fun fromSonicLink(sonicLink: SLink?): Link? =
            if (sonicLink == null) null else {
                Link(
                    sonicLink.id,
                    sonicLink.name,
                    sonicLink.alias,
                    sonicLink.description,
                    sonicLink.state,
                    sonicLink.href,
                    sonicLink.title,
                    sonicLink.accessibilityTitle,
                    sonicLink.kind,
                    sonicLink.isFavorite,
                    Image.fromSonicImages(sonicLink.images),
                    sonicLink.meta,
                    sonicLink.linkedContentRoutes?.map { Route.from(it) } ?: listOf()
                )
            }
    }
}
