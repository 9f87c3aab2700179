/*
 * Turns a deserialized timeline entry into an ad break entry. Its break is looked up by index in
 * the parsed ad break list, and a synthetic unknown break stands in when the index is out of
 * range. The action is matched by label against AdBreakAction, and the stream, content and trigger
 * positions are copied from the raw entry.
 */
package com.veltavo.adtech.gps.services

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.AdBreak.AdBreakType
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.gps.models.DeserializedTimelineEntry

internal fun toAdBreakEvent(
    rawEntry: DeserializedTimelineEntry,
    adBreaks: List<AdBreak>,
): TimelineEntry.AdBreakEntry {
    // adBreakIndex, a matching action label and adsTotalInBreak are all required; a null or
    // unmatched value throws here.
    val adBreakIndex = rawEntry.event.adBreakIndex!!
    val action = TimelineEntry.AdBreakEntry.AdBreakAction.values()
        .firstOrNull { it.label == rawEntry.event.action }!!
    val numberAdsInBreak = rawEntry.event.adsTotalInBreak!!

    // Out-of-range indexes, negatives included, take the fallback: with three breaks, index 5
    // gives breakId unknown-5, and an empty list sends every index there.
    val adBreak = when (adBreakIndex) {
        in 0..adBreaks.lastIndex -> adBreaks[adBreakIndex]

        else -> createUnknownAdBreak(
            rawEntry = rawEntry,
            breakIndex = adBreakIndex,
        )
    }

    return TimelineEntry.AdBreakEntry(
        action = action,
        adBreakIndex = adBreakIndex,
        adsTotalInBreak = numberAdsInBreak,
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

/*
* Fallback for when there is no AdBreak matching this adBreakIndex.
* */
internal fun createUnknownAdBreak(
    rawEntry: DeserializedTimelineEntry,
    breakIndex: Int,
): AdBreak {
    // The fallback has zero duration and no ads or tracking events, and its offset is taken from
    // the entry's own stream position.
    return AdBreak(
        breakId = "unknown-$breakIndex",
        linearAds = emptyList(),
        duration = Duration(0L),
        timeOffset = StreamPosition(
            rawEntry.time.streamPosition,
        ),
        type = AdBreakType.UNKNOWN,
        position = "unknown-type-$breakIndex",
        events = AdBreak.Events(
            impressions = emptyList(),
            complete = emptyList(),
        ),
    )
}
