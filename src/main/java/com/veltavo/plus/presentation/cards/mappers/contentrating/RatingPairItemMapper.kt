/*
 * Maps one descriptor plus a margin flag to a RatingState, and the Boolean becomes noEndingMargin.
 * A pictorial descriptor becomes a network-image item labelled with its description. A textual
 * descriptor becomes a text item labelled with its code. An unrated descriptor, or a pictorial one
 * whose image source is null or empty, gives null.
 */
package com.veltavo.plus.presentation.cards.mappers.contentrating

import com.veltavo.luna.core.models.data.ContentRatingDescriptor
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import com.veltavo.plus.components.presentation.models.ratings.RatingState

class RatingPairItemMapper : Mapper<Pair<ContentRatingDescriptor, Boolean>, RatingState?> {

    override fun map(param: Pair<ContentRatingDescriptor, Boolean>) =
        when (param.first) {
            is ContentRatingDescriptor.Pictorial -> ((param.first as ContentRatingDescriptor.Pictorial).image)
                .takeIf {
                    // Only a null or empty src is rejected; a blank string such as " " passes
                    // through. After this check, orEmpty never substitutes a value.
                    it.src.isNullOrEmpty().not()
                }
                ?.let {
                    RatingState.Pictorial(
                        imageState = ImageLoaderState.NetworkImageState(it.src.orEmpty()),
                        label = it.description.orEmpty(),
                        noEndingMargin = param.second
                    )
                }

            is ContentRatingDescriptor.Textual -> RatingState.Textual(
                label = (param.first as ContentRatingDescriptor.Textual).code,
                noEndingMargin = param.second
            )
            is ContentRatingDescriptor.UnratedRatingDescriptor -> null
        }
}
