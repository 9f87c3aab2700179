/*
 * Maps ad timeline entries to AdEntry values. toAdEvent matches the entry's action against
 * AdAction labels and returns null when nothing matches. buildAdEvent, which beacons also use,
 * resolves the break by index and then the linear ad inside it, and puts in placeholders when
 * either index is out of range.
 */
package com.veltavo.adtech.gps.services

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.gps.models.DeserializedTimelineEntry

internal fun toAdEvent(
    rawEntry: DeserializedTimelineEntry,
    adBreaks: List<AdBreak>,
): TimelineEntry.AdEntry? {
    return TimelineEntry.AdEntry.AdAction.values()
        .firstOrNull { it.label == rawEntry.event.action }
        ?.let {
            buildAdEvent(rawEntry, adBreaks, it)
        }
}

internal fun buildAdEvent(
    rawEntry: DeserializedTimelineEntry,
    adBreaks: List<AdBreak>,
    action: TimelineEntry.AdEntry.AdAction,
): TimelineEntry.AdEntry {
    // Both indexes are required; a null in either throws.
    val adBreakIndex = rawEntry.event.adBreakIndex!!
    val adIndexInBreak = rawEntry.event.adIndexInBreak!!

    val adBreak = when (adBreakIndex) {
        in 0..adBreaks.lastIndex -> adBreaks[adBreakIndex]

        else -> createUnknownAdBreak(
            rawEntry = rawEntry,
            breakIndex = adBreakIndex,
        )
    }

    // The ad index is checked against the break chosen above, so a fallback break, which has no
    // linear ads, always leads to the placeholder.
    val ad = when (adIndexInBreak) {
        in 0..adBreak.linearAds.lastIndex -> adBreak.linearAds[adIndexInBreak]

        // Fallback for when the break has no linear ad at this index.
        else -> {
            // Zero-length placeholder placed at the break's offset, used for example for index 2
            // in a break holding two ads.
            LinearAd(
                duration = Duration(0L),
                timeOffset = adBreak.timeOffset,
            )
        }
    }

    return TimelineEntry.AdEntry(
        action = action,
        adBreakIndex = adBreakIndex,
        adIndexInBreak = adIndexInBreak,
        ad = ad,
        adBreak = adBreak,
        streamPosition = StreamPosition(
            rawEntry.time.streamPosition,
        ),
        contentPosition = StreamPosition(
            rawEntry.time.contentPosition,
        ),
        triggerTime = StreamPosition(
            rawEntry.triggerTime,
        ),
    )
}
