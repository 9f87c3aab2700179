package com.veltavo.adtech.core.models

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd

/**
 * Moves the position forward by the ad's timeOffset measured from zero.
 */
fun StreamPosition.addAdDuration(ad: LinearAd) =
    this + ad.timeOffset.durationSince(StreamPosition(0))

/**
 * Shifts the position back by the ad time passed, stopping at the first break not yet passed.
 */
fun StreamPosition.getAdBreakTimeElapsed(adBreaks: List<AdBreak>): StreamPosition {
    var timeOffset = Duration(0)
    for (adBreak in adBreaks) {
        val reachedAdEnd = this >= adBreak.timeOffset + adBreak.duration
        val withinAd =
            this >= adBreak.timeOffset && this < adBreak.timeOffset + adBreak.duration

        if (reachedAdEnd) {
            timeOffset -= adBreak.duration
        } else if (withinAd) {
            timeOffset -= durationSince(adBreak.timeOffset)
        }

        // Ad breaks after the first one not yet passed are ignored
        if (!reachedAdEnd) break
    }
    // timeOffset holds zero or a negative amount, so this never moves the position forward.
    return this + timeOffset
}

/**
 * Removes every break starting strictly before the position; e.g. 200 with breaks at 50 and 120,
 * each 30 long, gives 140.
 */
fun StreamPosition.subtractAdBreaks(adBreaks: List<AdBreak>): StreamPosition {
    var position = StreamPosition(time)
    adBreaks.forEach {
        if (position > it.timeOffset) {
            position -= it.duration
        }
    }
    return position
}
