/*
 * Converts a content rating and an ending-margin flag into a rating state, or into null when
 * nothing should be drawn.
 */
package com.veltavo.plus.presentation.cards.mappers.contentrating

import com.veltavo.luna.core.models.data.ContentRating2 as ContentRating
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import com.veltavo.plus.components.presentation.models.ratings.RatingState

/**
 * Transform [ContentRating] into [RatingState]
 */
class ContentRatingStateMapper :
    Mapper<Pair<ContentRating, Boolean>, RatingState?> {
    /**
     * The Boolean passes straight into noEndingMargin. A pictorial rating whose image src is null
     * or empty returns null, as does an unrated one. A textual rating uses its code as the label.
     */
    override fun map(input: Pair<ContentRating, Boolean>): RatingState? = when (val rating = input.first) {
        is ContentRating.Pictorial -> rating.image.takeIf { image ->
            // Ignore cases when image src is empty
            !image.src.isNullOrEmpty()
        }?.let { image ->
            RatingState.Pictorial(
                imageState = ImageLoaderState.NetworkImageState(image.src.orEmpty()),
                label = image.description.orEmpty(),
                noEndingMargin = input.second
            )
        }
        is ContentRating.Textual -> RatingState.Textual(
            label = rating.code,
            noEndingMargin = input.second
        )
        is ContentRating.UnratedRating -> null
    }
}
