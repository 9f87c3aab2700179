/*
 * Actions reduced by ContentRatingStateHolder; rating data travels as a pair of optional V1 and V2
 * ratings.
 */
package com.veltavo.plus.presentation.viewmodel.state

import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.state.ViewAction

sealed class ContentRatingViewState : ViewAction {
    data class DisplayUpNextVideo(
        val contentRating: Pair<RatingsDataV1?, RatingsDataV2?>
    ) : ContentRatingViewState()

    /**
     * Omitting the overlay data uses ContentRatingOverlayUIData.createDefault, so the overlay
     * starts hidden.
     */
    data class StartVideo(
        val contentRating: Pair<RatingsDataV1?, RatingsDataV2?>,
        val contentRatingOverlayUIData: ContentRatingOverlayUIData = ContentRatingOverlayUIData.createDefault()
    ) : ContentRatingViewState()

    /**
     * Hidden, Loading, Error and Dismissed carry no data, so their reducers work only from the
     * current state.
     */
    object Hidden : ContentRatingViewState()
    object Loading : ContentRatingViewState()
    object Error : ContentRatingViewState()
    object Dismissed : ContentRatingViewState()
}
