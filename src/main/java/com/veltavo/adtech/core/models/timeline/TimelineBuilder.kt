package com.veltavo.adtech.core.models.timeline

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.Chapter
import com.veltavo.adtech.core.models.getAdBreakTimeElapsed
import com.veltavo.adtech.core.models.timeline.TimelineEntry.ChapterEntry
import com.veltavo.adtech.core.models.timeline.TimelineEntry.ChapterEntry.ChapterAction
import java.util.concurrent.TimeUnit

private val ONE_MILLISECOND = Duration(1L, TimeUnit.MILLISECONDS)

/**
 * Builds the timeline from the provided list of Ad Breaks. The chapters are generated on the fly in this builder. They
 * are inserted before an ad break if the time between the ad break and the end of the previous ad break (or the stream start)
 * is at least the `abuttingLeeway` value. A final chapter start is added after the last ad break.
 */
fun buildTimeline(breaks: List<AdBreak>, abuttingLeeway: Duration = Duration(0L)): List<TimelineEntry> {
    val timeline: MutableList<TimelineEntry> = mutableListOf()
    // Tracks the end of the previous break, or stream start for the first break. It is also the
    // base from which each chapter is measured.
    var position = StreamPosition(0L)
    // Counts only emitted chapters, so skipped gaps leave no hole in the numbering.
    var chapterIndex = 0
    breaks.forEachIndexed { adBreakIndex, adBreak ->
        val leeway = adBreak.timeOffset.durationSince(position)
        // With the default leeway of zero, a chapter is added whenever the gap is non-negative. A
        // break that abuts the previous one adds a chapter only if the leeway allows it.
        if (leeway >= abuttingLeeway) {
            val chapter = Chapter(position, adBreak.timeOffset.durationSince(position))

            val chapterStartPosition = position
            val chapterStart = ChapterEntry(
                action = ChapterAction.START,
                position = chapterIndex,
                chapter = chapter,
                streamPosition = chapterStartPosition,
                contentPosition = chapterStartPosition.getAdBreakTimeElapsed(breaks),
                triggerTime = chapterStartPosition
            )
            timeline.add(chapterStart)

            // The chapter's own duration is applied to its start position to get the complete
            // position. A zero gap puts start and complete at the same position.
            var chapterCompletePosition = position.plus(chapter.duration)
            // The chapter complete entry is triggered one millisecond off the end of the chapter
            var chapterCompleteTrigger = chapterCompletePosition.minus(ONE_MILLISECOND)

            val chapterComplete = ChapterEntry(
                action = ChapterAction.COMPLETE,
                position = chapterIndex,
                chapter = chapter,
                streamPosition = chapterCompletePosition,
                contentPosition = chapterCompletePosition.getAdBreakTimeElapsed(breaks),
                triggerTime = chapterCompleteTrigger
            )
            timeline.add(chapterComplete)
            chapterIndex++
        }
        timeline.addAll(buildAdBreakEntries(breaks, adBreakIndex))
        // The next gap is measured from here, so it must update after the break's entries are
        // built.
        position = adBreak.timeOffset.plus(adBreak.duration)
    }
    // The trailing chapter has only a START entry and zero duration. With an empty break list it
    // is the only entry, at position zero.
    val finalChapter = ChapterEntry(
        action = ChapterAction.START,
        position = chapterIndex,
        chapter = Chapter(position, Duration(0L)),
        streamPosition = position,
        contentPosition = position.getAdBreakTimeElapsed(breaks),
        triggerTime = position
    )
    timeline.add(finalChapter)

    return timeline.toList()
}
