/*
 * Reduces a list of content ratings to one card-level state by comparing how many of them are
 * textual with the size of the whole list.
 */
package com.veltavo.plus.presentation.cards.mappers.contentrating

import com.veltavo.luna.core.models.data.ContentRating2 as ContentRating
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingState
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingState.ContentRatingError
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingState.ContentRatingHidden
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingState.ContentRatingLoading
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingState.ContentRatingShown

class ContentRatingCardStateMapper: Mapper<List<ContentRating>, ContentRatingState> {

    override fun map(input: List<ContentRating>): ContentRatingState {
        // Only textual entries are kept here. Pictorial and unrated entries count toward the input
        // size but not toward this list.
        val textualContentRatings = input.filterIsInstance<ContentRating.Textual>()
        // Branch order matters: an empty input also has zero textual entries, so the empty check
        // must come first. Otherwise it would become Hidden. Example: two textual and one
        // pictorial gives 2 != 3, so the result is Loading.
        return when {
            input.isEmpty() -> ContentRatingError
            textualContentRatings.isEmpty() -> ContentRatingHidden
            textualContentRatings.size == input.size -> ContentRatingShown
            else -> ContentRatingLoading
        }
    }
}
