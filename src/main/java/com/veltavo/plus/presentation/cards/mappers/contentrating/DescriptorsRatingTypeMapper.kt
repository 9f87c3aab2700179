/*
 * Classifies descriptors by how many of them are textual. An empty list is Error, a list with no
 * textual entries is Hidden, an all-textual list is Shown, and a mix is Loading.
 */
package com.veltavo.plus.presentation.cards.mappers.contentrating

import com.veltavo.luna.core.models.data.ContentRatingDescriptor
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingState

class DescriptorsRatingTypeMapper : Mapper<List<ContentRatingDescriptor>, ContentRatingState> {

    override fun map(param: List<ContentRatingDescriptor>): ContentRatingState {
        val textual = param.filterIsInstance<ContentRatingDescriptor.Textual>()
        return when {
            // This check must come first, because an empty list also has no textual entries and
            // would otherwise be classed as Hidden.
            param.isEmpty() -> ContentRatingState.ContentRatingError
            textual.isEmpty() -> ContentRatingState.ContentRatingHidden
            textual.size == param.size -> ContentRatingState.ContentRatingShown
            else -> ContentRatingState.ContentRatingLoading
        }
    }
}
