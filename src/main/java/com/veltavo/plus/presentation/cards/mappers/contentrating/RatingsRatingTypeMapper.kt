/*
 * Classifies already-mapped rating items by how many of them are textual. An empty list is Error,
 * a list with no textual items is Hidden, an all-textual list is Shown, and a mix is Loading.
 */
package com.veltavo.plus.presentation.cards.mappers.contentrating

import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.components.presentation.models.ratings.RatingState
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingState

class RatingsRatingTypeMapper : Mapper<List<RatingState>, ContentRatingState> {

    override fun map(param: List<RatingState>): ContentRatingState {
        val textual = param.filterIsInstance<RatingState.Textual>()
        return when {
            // The empty check must precede the textual check, because an empty list also has no
            // textual items.
            param.isEmpty() -> ContentRatingState.ContentRatingError
            textual.isEmpty() -> ContentRatingState.ContentRatingHidden
            // Example: [Textual, Pictorial] has one textual item out of two, so it is classed as
            // Loading.
            textual.size == param.size -> ContentRatingState.ContentRatingShown
            else -> ContentRatingState.ContentRatingLoading
        }
    }
}
