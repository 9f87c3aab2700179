/*
 * Pairs a view id with why that view covers the ad.
 */
package com.veltavo.videoplayer.common.plugin.ads.ssai

data class ObstructingView(
    val id: Int,
    val purpose: ObstructingPurpose
) {
    enum class ObstructingPurpose {
        VIDEO_CONTROLS,
        CLOSE_AD,
        OTHER
    }
}
