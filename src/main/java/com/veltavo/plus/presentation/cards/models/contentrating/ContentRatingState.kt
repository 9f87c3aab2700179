/*
 * Closed set of content rating display states, so a when over them needs no else branch.
 */
package com.veltavo.plus.presentation.cards.models.contentrating

sealed class ContentRatingState {
    object ContentRatingHidden : ContentRatingState()
    object ContentRatingShown : ContentRatingState()
    object ContentRatingLoading : ContentRatingState()
    object ContentRatingError : ContentRatingState()
}
