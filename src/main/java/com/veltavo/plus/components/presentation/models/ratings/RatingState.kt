/*
 * Describes a rating as a text label alone or as a label with an image; both forms carry a
 * noEndingMargin flag.
 */
package com.veltavo.plus.components.presentation.models.ratings

import com.veltavo.plus.components.presentation.models.images.ImageLoaderState

sealed interface RatingState {

    data class Textual(
        val label: String,
        val noEndingMargin: Boolean
    ) : RatingState

    data class Pictorial(
        val imageState: ImageLoaderState,
        val label: String,
        val noEndingMargin: Boolean
    ) : RatingState
}
