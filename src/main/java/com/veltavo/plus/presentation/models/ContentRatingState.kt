/*
 * Two data-free content-rating states: ratings still loading, or hidden.
 */
package com.veltavo.plus.presentation.models

sealed class ContentRatingState {

    object ContentRatingLoading : ContentRatingState()

    object ContentRatingHidden : ContentRatingState()
}
