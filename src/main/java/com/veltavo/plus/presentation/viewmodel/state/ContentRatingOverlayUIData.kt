/*
 * Visibility and content settings for the content rating overlay, with a default instance.
 */
package com.veltavo.plus.presentation.viewmodel.state

data class ContentRatingOverlayUIData(
    val isBarVisible: Boolean,
    val isRatedVisible: Boolean,
    val ratingImageUrl: String?,
    val isRatingImageVisible: Boolean,
    val ratingText: String?,
    val isRatingTextVisible: Boolean,
    val showAdCountdown: Boolean
) {
    companion object {
        /**
         * The default hides the bar, the rating image and the rating text, and leaves the URL and
         * text null, but keeps showAdCountdown true.
         */
        fun createDefault() = ContentRatingOverlayUIData(
            isBarVisible = false,
            isRatedVisible = false,
            ratingImageUrl = null,
            isRatingImageVisible = false,
            ratingText = null,
            isRatingTextVisible = false,
            showAdCountdown = true
        )
    }
}
