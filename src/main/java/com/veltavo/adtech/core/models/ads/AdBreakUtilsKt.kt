package com.veltavo.adtech.core.models.ads

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition

// Returns null when [at] is not past the break start or no ad is left after clipping;
// otherwise the break with its ads clipped at [at] and its duration recomputed.
fun AdBreak.clipBreak(at: StreamPosition) = let {
    // A break ending exactly at [at] is clipped rather than returned unchanged. For example, a
    // break at 10s lasting 30s, clipped at 25s, keeps what each ad's clipAt returns, and its
    // duration becomes their sum.
    if (at <= it.timeOffset) null
    else if (at > it.timeOffset + it.duration) it
    else it.linearAds.mapNotNull { linearAd ->
        linearAd.clipAt(at)
    }.takeUnless { ads -> ads.isEmpty() }?.let { clippedAds ->
        it.copy(
            linearAds = clippedAds,
            duration = clippedAds.fold(Duration(0)) { acc, linearAd -> acc + linearAd.duration }
        )
    }
}

// Keeps the breaks ending by [at] and appends the first later break, clipped at [at], if any is left of it.
fun List<AdBreak>.clipBreaks(at: StreamPosition): List<AdBreak> {
    // Only the first break not ending by [at] is kept, so any later breaks are dropped. List order
    // therefore decides which break is clipped.
    val (clippedBreaks, unclippedBreaks) =
        partition { adBreak -> adBreak.timeOffset + adBreak.duration <= at }

    return clippedBreaks +
            unclippedBreaks.firstOrNull()?.clipBreak(at)?.run { listOf(this) }.orEmpty()
}
