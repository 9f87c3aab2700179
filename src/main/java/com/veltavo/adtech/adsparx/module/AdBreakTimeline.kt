/*
 * Folds freshly fetched ad breaks into an earlier timeline, rebuilding its entries only when the
 * break list changed, and logs every resulting break.
 */
package com.veltavo.adtech.adsparx.module

import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.models.timeline.buildTimeline
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import timber.log.Timber

internal fun mergeBreaks(newBreaks: List<AdBreak>, previousTimeline: Timeline2): Timeline2 {
    // New breaks are appended without removing duplicates and then sorted by time offset, while an
    // empty list reuses the previous breaks as they are.
    val mergedBreaks =
        if (newBreaks.isNotEmpty()) {
            (previousTimeline.adBreaks + newBreaks).sortedBy { it.timeOffset }
        } else {
            previousTimeline.adBreaks
        }

    val unsquashedEntries =
        if (mergedBreaks != previousTimeline.adBreaks) {
            buildTimeline(mergedBreaks)
        } else {
            previousTimeline.cues
        }

    val logString = "AdSparx Updated Breaks: ${mergedBreaks.size} \n " +
        mergedBreaks.mapIndexed { i, b -> "$i @ ${b.timeOffset} (${b.duration} long), " }
            .joinToString(separator = "")

    Timber.d(logString)
    return object : Timeline2 {

        override val cues: List<TimelineEntry> = unsquashedEntries
        override val adBreaks: List<AdBreak> = mergedBreaks
    }
}
