/*
 * Turns one ad break into an ordered list of timeline entries: a break START, then for each linear
 * ad a START, three quartile entries and a COMPLETE, then a break COMPLETE. Every entry of the
 * break shares one content position, computed once by getAdBreakTimeElapsed over all breaks, while
 * stream positions come from the break and ad offsets. Trigger times equal those positions except
 * at break and ad edges, where they are shifted by one or two milliseconds.
 */
package com.veltavo.adtech.core.models.timeline

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.core.models.getAdBreakTimeElapsed
import com.veltavo.adtech.core.models.timeline.TimelineEntry.AdBreakEntry
import com.veltavo.adtech.core.models.timeline.TimelineEntry.AdEntry
import com.veltavo.adtech.core.models.timeline.TimelineEntry.AdEntry.AdAction
import java.util.concurrent.TimeUnit

/**
 * Shift applied to trigger times at the edges of breaks and ads.
 */
private val ONE_MILLISECOND = Duration(1L, TimeUnit.MILLISECONDS)

/**
 * Builds timeline for Ad Break
 */
fun buildAdBreakEntries(adBreaks: List<AdBreak>, adBreakIndex: Int): List<TimelineEntry> {
    // adBreakIndex must be a valid index into adBreaks; the whole list also feeds the content
    // position lookup.
    val adBreak = adBreaks[adBreakIndex]
    val time = adBreak.timeOffset.getAdBreakTimeElapsed(adBreaks)

    // The break START uses the break offset as both stream position and trigger.
    val adBreakStartTimelineEntry = newAdBreakEntry(adBreak, adBreakIndex, time, AdBreakEntry.AdBreakAction.START, adBreak.timeOffset, adBreak.timeOffset)

    val adEntries: MutableList<TimelineEntry> = mutableListOf()
    // Ad indices are passed through so buildAdEntries can tell the first and last ad apart.
    adBreak.linearAds.forEachIndexed { adIndex, ad ->
        adEntries.addAll(buildAdEntries(ad, adBreaks, adIndex, adBreakIndex, time))
    }

    // The complete entry of the ad break is triggered one millisecond off the end of the break
    val adBreakTime = adBreak.timeOffset.plus(adBreak.duration)
    // Example: a break end of 60000 ms gives a complete trigger of 59999 ms.
    val completeTrigger = adBreakTime.minus(ONE_MILLISECOND)
    val adBreakCompleteTimelineItem = newAdBreakEntry(adBreak, adBreakIndex, time, AdBreakEntry.AdBreakAction.COMPLETE, adBreakTime, completeTrigger)

    // With no linear ads the result holds just the two break entries.
    val timeline: MutableList<TimelineEntry> = mutableListOf()
    timeline.add(adBreakStartTimelineEntry)
    timeline.addAll(adEntries)
    timeline.add(adBreakCompleteTimelineItem)
    return timeline.toList()
}

fun newAdBreakEntry(
    adBreak: AdBreak,
    adBreakIndex: Int,
    contentPosition: StreamPosition,
    action: AdBreakEntry.AdBreakAction,
    position: StreamPosition,
    triggerTime: StreamPosition
): AdBreakEntry {
    return AdBreakEntry(
        action = action,
        adBreakIndex = adBreakIndex,
        adsTotalInBreak = adBreak.linearAds.size,
        adBreak = adBreak,
        streamPosition = position,
        contentPosition = contentPosition,
        triggerTime = triggerTime
    )
}

/**
 * Builds timeline for Ad
 */
fun buildAdEntries(ad: LinearAd, adBreaks: List<AdBreak>, adIndex: Int, adBreakIndex: Int, elapsed: StreamPosition): List<TimelineEntry> {
    val adBreak = adBreaks[adBreakIndex]
    val startTime = ad.timeOffset
    // Only the first ad of the break gets its start trigger moved by one millisecond
    val startTrigger = if (adIndex != 0) startTime else startTime.plus(ONE_MILLISECOND)
    // Example: an ad at 10000 ms lasting 30000 ms ends at 40000 ms with endTrigger 39999 ms; as
    // the last ad its complete trigger is 39998 ms. A sole ad is both first and last, so both
    // shifts apply.
    val endTime = startTime.plus(ad.duration)
    val endTrigger = endTime.minus(ONE_MILLISECOND)
    // For last ad we trigger last milliseconds
    val completeTrigger =
        if (adIndex == adBreak.linearAds.size - 1) endTrigger.minus(ONE_MILLISECOND) else endTrigger

    val adEntries: MutableList<TimelineEntry> = mutableListOf()
    adEntries.add(newAdEntry(adBreakIndex, adIndex, ad, adBreak, elapsed, AdAction.START, startTime, startTrigger))
    // Index 0, 1 and 2 give 25, 50 and 75 percent of the duration; for the ad above that is 17500,
    // 25000 and 32500 ms, each used as both position and trigger.
    arrayOf(AdAction.FIRST_QUARTILE, AdAction.MIDPOINT, AdAction.THIRD_QUARTILE).forEachIndexed { index, action ->
        val quartileOffset = startTime.plus(ad.duration.times(0.25).times(index + 1))
        adEntries.add(newAdEntry(adBreakIndex, adIndex, ad, adBreak, elapsed, action, quartileOffset, quartileOffset))
    }
    adEntries.add(newAdEntry(adBreakIndex, adIndex, ad, adBreak, elapsed, AdAction.COMPLETE, endTime, completeTrigger))
    return adEntries.toList()
}

/**
 * elapsed becomes contentPosition, so every ad entry carries its break's content position.
 */
fun newAdEntry(
    adBreakIndex: Int,
    adIndex: Int,
    ad: LinearAd,
    adBreak: AdBreak,
    elapsed: StreamPosition,
    action: AdEntry.AdAction,
    position: StreamPosition,
    triggerTime: StreamPosition
): AdEntry {
    return AdEntry(
        action = action,
        adBreakIndex = adBreakIndex,
        adIndexInBreak = adIndex,
        ad = ad,
        adBreak = adBreak,
        streamPosition = position,
        contentPosition = elapsed,
        triggerTime = triggerTime
    )
}
