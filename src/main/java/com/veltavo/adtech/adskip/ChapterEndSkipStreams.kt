/*
 * Turns chapter-end events into SkipAroundStreamEvents using the most recent WillSkipAroundStream
 * plan, emitting only when that plan's cap lies at the chapter's start.
 */
package com.veltavo.adtech.adskip

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.modules.events.ChapterEvent
import io.reactivex.Observable

fun skipAroundStreamOnChapterEnd(
    willSkipAroundStreamEvents: Observable<AdSkipEvent.WillSkipAroundStream>,
    chapterEndEvents: Observable<ChapterEvent.ChapterEnded>
): Observable<SkipAroundStreamEvent> {
    // withLatestFrom drops chapter ends that come before any plan; a null cap means no seek, while
    // cap 120000 against start 120400 differs by 400, under Duration(1000L), so it passes the
    // filter.
    return chapterEndEvents
        .withLatestFrom(willSkipAroundStreamEvents) { chapterEnd, previousBreakEvent ->
            val shouldSeek = previousBreakEvent.triggerTimeCap?.let {
                return@let it.durationSince(chapterEnd.startPosition).abs() < Duration(1000L)
            } ?: false
            SkipAroundStreamEvent(
                previousBreakEvent.triggerTimeCapAfterSeeking,
                shouldSeek,
                previousBreakEvent.positionToSeekTo,
                previousBreakEvent.seekReason
            )
        }
        .filter { it.shouldSeek }
}
