/*
 * Builds an optional custom badge from a list of content packages. The badge comes from the last
 * package in list order whose label is flagged visible and whose name passes hasContent, and an
 * empty Option is returned when no package qualifies.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard

import arrow.core.Option
import arrow.core.Some
import com.veltavo.luna.core.models.data.ContentPackage as Package
import com.veltavo.luna.utils.hasContent
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

class LatestItemMapper : Mapper<List<Package>, Option<VideoCardBadge.Custom>> {
    override fun map(param: List<Package>): Option<VideoCardBadge.Custom> {
        // Reversing first makes firstOrNull find the last match, so with qualifying packages A, B
        // and C in that order, the badge is built from C.
        val packages = param
            .reversed()
            .firstOrNull { it.labelVisible == true && hasContent(it.name) }

        // A null or blank color leaves the badge without a background color.
        return when (val result = Option.fromNullable(packages)) {
            is arrow.core.Some -> Some(
                t = VideoCardBadge.Custom(
                    label = result.t.name!!,
                    backgroundColor = Option.fromNullable(result.t.color?.takeIf { it.isNotBlank() })
                )
            )

            is arrow.core.None -> result
        }
    }
}
