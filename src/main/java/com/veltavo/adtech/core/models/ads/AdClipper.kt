package com.veltavo.adtech.core.models.ads

import com.veltavo.adtech.common.StreamPosition

/**
 * Applies the correct logic whether the ad needs to be clipped or not
 * @param at the [StreamPosition] at which the ad needs to be clipped
 * @return null if the ad should be skipped, the same ad if it can be played completely or a new
 * ad with the correct values to be played until the given position
 */
fun LinearAd.clipAt(at: StreamPosition): LinearAd? = when {
    // Ad starts after clipping position. Should be skipped
    at <= timeOffset -> null
    // Ad ends before clipping position. No need to be clipped
    at >= (timeOffset + duration) -> this
    // Clip the ad to the correct duration provided by the clipping position
    else -> copy(duration = at durationSince timeOffset)
}
