/*
 * Models the content-rating display during playback as a closed set of states: nothing, an up-next
 * video, a started video, or an ad starting or ending. Each non-empty state carries optional V1
 * and V2 rating data as a pair, plus a show flag.
 */
package com.veltavo.plus.presentation.viewmodel.state

import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

sealed class RatingDisplayState {
    object Empty : RatingDisplayState()

    data class DisplayingUpNextVideo(
        val contentRating: Pair<RatingsDataV1?, RatingsDataV2?>,
        val shouldDisplayRating: Boolean,
    ) : RatingDisplayState()

    /**
     * This is the only state that carries overlay UI data in addition to the rating pair and flag.
     */
    data class VideoStarted(
        val contentRating: Pair<RatingsDataV1?, RatingsDataV2?>,
        val shouldDisplayRating: Boolean,
        val contentRatingOverlayUIData: ContentRatingOverlayUIData,
    ) : RatingDisplayState()

    data class AdStarted(
        val contentRating: Pair<RatingsDataV1?, RatingsDataV2?>,
        val shouldDisplayRating: Boolean,
    ) : RatingDisplayState()

    data class AdEnded(
        val contentRating: Pair<RatingsDataV1?, RatingsDataV2?>,
        val shouldDisplayRating: Boolean,
    ) : RatingDisplayState()
}
