/*
 * Wraps a polymorphic client model as a favorite, pairing a type tag with an item built from that
 * model. The companion factory checks the runtime class of the incoming model and hands it to the
 * matching converter.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SGenre
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SPolymorph
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.STaxonomy
import com.veltavo.sonicclient.model.SVideo

data class Favorite(
    val type: FavoriteType?,
    val value: FavoriteItem?
) {

    companion object {

        fun from(polymorph: SPolymorph): Favorite {
            // Branches are tried top to bottom. Any subtype not listed gives an EMPTY favorite
            // with a null value, so callers must allow for null.
            return when (polymorph) {
                is SVideo -> Favorite(FavoriteType.VIDEO, Video.create(polymorph))
                is SChannel -> Favorite(FavoriteType.CHANNEL, Channel.create(polymorph))
                is SShow -> Favorite(FavoriteType.SHOW, Show.fromShow(polymorph))
                is SLink -> Favorite(FavoriteType.LINK, Link.fromSonicLink(polymorph))
                is SGenre -> Favorite(FavoriteType.GENRE, Genre.fromSonicGenre(polymorph))
                is STaxonomy -> Favorite(FavoriteType.TAXONOMY, TaxonomyNode.fromTaxonomy(polymorph))
                else -> Favorite(FavoriteType.EMPTY, null)
            }
        }

    }

}
