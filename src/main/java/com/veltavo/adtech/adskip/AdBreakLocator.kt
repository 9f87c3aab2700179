/*
 * Stateless helpers over AdSkipState that pick the next ad break to play, look up a break's start
 * and complete trigger times, and snap positions onto nearby chapter entries. Timeline entries
 * name a break by its index in state.allAdBreaks, so that list and adBreakTimelineEntries must
 * stay aligned. The builders combine these lookups into WillSkipAroundStream events that either
 * seek back to a break's start (WATCH_DIFFERENT) or jump past it to a chapter start (SKIP).
 */
package com.veltavo.adtech.adskip

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.AdBreak.AdBreakType
import com.veltavo.adtech.core.models.ads.isNotZeroDuration
import com.veltavo.adtech.core.models.timeline.TimelineEntry.AdBreakEntry.AdBreakAction
import com.veltavo.adtech.core.models.timeline.TimelineEntry.ChapterEntry
import com.veltavo.adtech.core.models.timeline.TimelineEntry.ChapterEntry.ChapterAction

internal object AdBreakLocator {

    fun isAllAdBreaksWatched(state: AdSkipState): Boolean {
        return allBreaksWatched(state.watchedAdBreakIds, state.allAdBreaks)
    }

    fun allBreaksWatched(watchedAdBreakIds: Set<String>, allAdBreaks: List<AdBreak>): Boolean {
        // Compares only counts, not which ids are in the set: with 3 breaks, any 3 watched ids
        // give true.
        return watchedAdBreakIds.size == allAdBreaks.size
    }

    /**
     * Finds this break's position in allAdBreaks by equality and returns the first COMPLETE entry
     * carrying that index; [0] throws IndexOutOfBoundsException when no such entry exists.
     */
    fun AdBreak.getBreakCompleteTime(state: AdSkipState): StreamPosition = state.adBreakTimelineEntries
        .filter {
            it.adBreakIndex == state.allAdBreaks.indexOf(this)
                && it.action == AdBreakAction.COMPLETE
        }[0].triggerTime

    // Returns the trigger time of a chapter entry with the given action that lies
    // close to the position, or the position itself if there is none
    private fun findChapterSeekPosition(
        action: ChapterAction,
        position: StreamPosition,
        chapterEntries: List<ChapterEntry>
    ): StreamPosition {

        // The first match in list order wins, and the gap must be strictly under Duration(1000L)
        // either way: with position 60000 and entries 59500 then 60800, 59500 is returned.
        return chapterEntries
            .filter {
                it.action == action
            }.map { entry -> entry.triggerTime }
            .find {
                position.durationSince(it).abs() < Duration(1000L)
            } ?: position
    }

    fun findNextAdBreak(
        state: AdSkipState
    ): AdBreak? = findNextUnwatchedBreak(state.allAdBreaks, state.watchedAdBreakIds)

    fun findNextUnwatchedBreak(
        allAdBreaks: List<AdBreak>,
        watchedAdBreakIds: Set<String>
    ): AdBreak? {
        if (allBreaksWatched(watchedAdBreakIds, allAdBreaks)) {
            return null
        }

        val unwatchedAdBreaks = allAdBreaks
            .filter { !watchedAdBreakIds.contains(it.breakId) }
            .filter { it.type == AdBreakType.MIDROLL }

        // Non-zero-duration breaks are preferred in list order, and a zero-duration break is
        // returned only when none of those remain: unwatched midrolls [A zero, B 30s] yield B.
        val (nonZeroDurationAdBreakList, zeroDurationAdBreakList) = unwatchedAdBreaks.partition { it.isNotZeroDuration }

        return nonZeroDurationAdBreakList.firstOrNull() ?: zeroDurationAdBreakList.firstOrNull()
    }

    fun AdBreak.getBreakStartTime(
        state: AdSkipState
    ): StreamPosition = state.adBreakTimelineEntries
        .filter {
            it.adBreakIndex == state.allAdBreaks.indexOf(this@getBreakStartTime)
                && it.action == AdBreakAction.START
        }[0].triggerTime

    /**
     * Half-open range [timeOffset, timeOffset + duration), so the end position is outside and a
     * zero-duration break contains no position.
     */
    fun StreamPosition.isInsideAdBreak(allAdBreaks: List<AdBreak>): Boolean {
        return allAdBreaks.any {
            this >= it.timeOffset && this < (it.timeOffset + it.duration)
        }
    }

    fun StreamPosition.findAdBreakAt(allAdBreaks: List<AdBreak>): AdBreak? {
        return allAdBreaks.find {
            this == it.timeOffset
        }
    }

    fun AdBreak.createEmptyAdBreakEvent(
        state: AdSkipState
    ): AdSkipEvent.EmptyAdBreakCouldHavePlayed {
        return AdSkipEvent.EmptyAdBreakCouldHavePlayed(state.allAdBreaks.indexOf(this@createEmptyAdBreakEvent))
    }

    /**
     * Seeks back to this break's START trigger time and caps again at its COMPLETE time after
     * seeking; both lookups throw if the break has no matching timeline entry.
     */
    fun AdBreak.createWatchDifferentEvent(
        triggerTimeCap: StreamPosition,
        state: AdSkipState
    ): AdSkipEvent.WillSkipAroundStream =
        AdSkipEvent.WillSkipAroundStream(
            triggerTimeCap = triggerTimeCap,
            positionToSeekTo = getBreakStartTime(state),
            triggerTimeCapAfterSeeking = getBreakCompleteTime(state),
            seekReason = AdSkipAction.WATCH_DIFFERENT
        )

    fun AdBreak.createSkipEvent(
        nextChapterStart: StreamPosition,
        state: AdSkipState
    ): AdSkipEvent.WillSkipAroundStream =
        AdSkipEvent.WillSkipAroundStream(
            triggerTimeCap = getCompletePosition(state),
            positionToSeekTo = nextChapterStart,
            triggerTimeCapAfterSeeking = null,
            seekReason = AdSkipAction.SKIP
        )

    fun AdBreak.getSkipStartPosition(state: AdSkipState) =
        findChapterSeekPosition(
            ChapterAction.START,
            timeOffset + duration,
            state.chapterTimelineEntries
        )

    fun AdBreak.getCompletePosition(state: AdSkipState) =
        findChapterSeekPosition(
            ChapterAction.COMPLETE,
            timeOffset,
            state.chapterTimelineEntries
        )
}
