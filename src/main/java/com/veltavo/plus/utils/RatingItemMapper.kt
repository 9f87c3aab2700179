/*
 * Turns the two rating models, query ratings and rating descriptors, into RatingState items for
 * display. Pictorial inputs become image items, Textual inputs become text labels, and any other
 * input, null included, becomes null. Both public mappers delegate to private functions with
 * matching when blocks.
 */
package com.veltavo.plus.utils

import com.veltavo.luna.core.models.data.ContentRating2
import com.veltavo.luna.core.models.data.ContentRatingDescriptor
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import com.veltavo.plus.components.presentation.models.ratings.RatingState

/**
 * Maps a [ContentRating2] to a [RatingState]
 */
fun ContentRating2?.toRatingItemFromQuery(): RatingState? = mapQueryToRatingItem()

/**
 * Maps a [ContentRatingDescriptor] to a [RatingState]
 */
fun ContentRatingDescriptor?.toRatingItemFromRating(): RatingState? = mapRatingToRatingItem()

/**
 * Checks if a [List<RatingState>] has no TextualItems
 */
fun List<RatingState>.hasNoPlaceholderItems(): Boolean {
    // Returns false at the first Textual item, so an empty list or one holding only Pictorial
    // items returns true.
    for (ratingItem in this) {
        if (ratingItem is RatingState.Textual) {
            return false
        }
    }
    return true
}

private fun ContentRating2?.mapQueryToRatingItem(): RatingState? {
    // A missing image src becomes an empty URL rather than skipping the item, and noEndingMargin
    // is always false here.
    return when (this) {
        is ContentRating2.Pictorial -> RatingState.Pictorial(
            imageState = ImageLoaderState.NetworkImageState(this.image.src ?: ""),
            label = this.code,
            noEndingMargin = false,
        )
        is ContentRating2.Textual -> RatingState.Textual(
            label = this.code,
            noEndingMargin = false,
        )
        // TODO - add support for null
        else -> {
            // Reached for a null receiver and for any subtype besides Pictorial and Textual.
            null
        }
    }
}

private fun ContentRatingDescriptor?.mapRatingToRatingItem(): RatingState? {
    // Same branch layout as mapQueryToRatingItem, keyed on the descriptor subtypes instead.
    return when (this) {
        is ContentRatingDescriptor.Pictorial -> RatingState.Pictorial(
            imageState = ImageLoaderState.NetworkImageState(this.image.src ?: ""),
            label = this.code,
            noEndingMargin = false,
        )
        is ContentRatingDescriptor.Textual -> RatingState.Textual(
            label = this.code,
            noEndingMargin = false,
        )
        // TODO - add support for null
        else -> {
            null
        }
    }
}
