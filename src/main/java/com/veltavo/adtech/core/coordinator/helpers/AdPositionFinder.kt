/*
 * Finds the ad break, and the linear ad inside it, that covers a stream position. findAdPosition
 * runs the break lookup first and then the ad lookup within that break, and returns null if either
 * one finds nothing.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.core.modules.events.AdEvent

/**
 * Expects breaks sorted by timeOffset, each covering [timeOffset, timeOffset + duration). For
 * breaks at 10s (30s long) and 60s, position 25s gives index 0. Position 45s gives null once the
 * 60s break is reached.
 */
fun findAdBreakAt(
    streamPosition: StreamPosition,
    adBreaks: List<AdBreak>,
): IndexedValue<AdBreak>? {
    for ((i, adBreak) in adBreaks.withIndex()) {
        if (adBreak.timeOffset > streamPosition) {
            // Do not look into further ads if we have passed those within our range.
            break
        }
        if (adBreak.timeOffset + adBreak.duration > streamPosition) {
            return IndexedValue(index = i, value = adBreak)
        }
    }
    return null
}

fun findAdAt(
    streamPosition: StreamPosition,
    adBreak: AdBreak,
): IndexedValue<LinearAd>? {
    // Ads run back to back from the break's start. For offset 10s and two 15s ads, position 27s is
    // past 25s but before 40s, so the result is index 1.
    var registeredOffset = Duration(0)
    for ((idx, linearAd) in adBreak.linearAds.withIndex()) {
        if (streamPosition < adBreak.timeOffset + registeredOffset + linearAd.duration) {
            return IndexedValue(index = idx, value = linearAd)
        }
        registeredOffset += linearAd.duration
    }
    return null
}

fun findAdPosition(
    streamPosition: StreamPosition,
    adBreaks: List<AdBreak>,
): AdEvent? =
    findAdBreakAt(streamPosition, adBreaks)?.let { (breakIndex, adBreak) ->
        findAdAt(streamPosition, adBreak)?.let { (adIndex, ad) ->
            AdStateImpl(
                adIndexInBreak = adIndex,
                adBreakIndex = breakIndex,
                ad = ad,
                adBreak = adBreak,
            )
        }
    }
