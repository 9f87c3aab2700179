package com.veltavo.adtech.core.models

data class ObstructingView(
    val id: Int,
    val purpose: ObstructingViewPurpose
) {
    /**
     * Why a view is registered as obstructing the player.
     */
    enum class ObstructingViewPurpose {
        VIDEO_CONTROLS,
        CLOSE_AD,
        OTHER
    }
}
