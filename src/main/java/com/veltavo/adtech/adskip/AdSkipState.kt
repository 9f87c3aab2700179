/*
 * Mutable session state for ad skipping: the breaks, which ones were watched by breakId and by
 * slot index, the timeline entries AdBreakLocator reads, and the current position.
 */
package com.veltavo.adtech.adskip

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.timeline.TimelineEntry

data class AdSkipState (
    var allAdBreaks: List<AdBreak> = emptyList(),
    var watchedAdBreakIds: MutableSet<String> = linkedSetOf(),
    var adBreakTimelineEntries: List<TimelineEntry.AdBreakEntry> = emptyList(),

    var chapterTimelineEntries: List<TimelineEntry.ChapterEntry> = emptyList(),

    var watchedSlots: MutableSet<Int> = linkedSetOf(),
    var adBreakIndex: Int? = null,

    var streamPosition: StreamPosition? = null
) {
    /**
     * Lists each break by its indexOf position, which reports the first index when equal breaks
     * repeat, and marks it watched by id and separately by slot index.
     */
    override fun toString(): String {
        var out = "\n Ad Breaks: ${allAdBreaks.size}"
        allAdBreaks.forEach { adBreak ->
            val i = allAdBreaks.indexOf(adBreak)
            val breakWatched = watchedAdBreakIds.contains(adBreak.breakId)
            val slotWatched = watchedSlots.contains(allAdBreaks.indexOf(adBreak))
            out += "\n $i : ${adBreak}"
            if (breakWatched) out += "\n   - BREAK watched"
            if (slotWatched) out += "\n   - SLOT watched"
        }
        return out
    }
}
