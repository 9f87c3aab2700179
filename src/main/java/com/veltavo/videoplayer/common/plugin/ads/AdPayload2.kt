/*
 * Payloads attached to ad events: AdNone for none, AdBreakData for a roll's time span, AdDetails
 * for the current ad.
 */
package com.veltavo.videoplayer.common.plugin.ads

sealed class AdPayload2 {
    sealed class AdEventData : AdPayload2() {
        object AdNone : AdEventData()
        class AdBreakData(
            val currentRoll: Int,
            val startMs: Long,
            val endMs: Long,
        ) : AdEventData()
        /**
         * Only duration and skippable are required; the rest may be null.
         */
        class AdDetails(
            val currentRoll: Int?,
            val currentAd: Long?,
            val totalRolls: Int?,
            val totalAds: Long?,
            val id: String?,
            val duration: Long,
            val skippable: Boolean,
            val title: String?,
            val subtitle: String?,
            val index: Long?,
            val offset: Long?,
        ) : AdEventData()
    }
}
