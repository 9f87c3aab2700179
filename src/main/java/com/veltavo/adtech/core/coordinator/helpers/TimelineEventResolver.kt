/*
 * Works out where a stream position falls: inside an ad, inside a chapter, or at no known place.
 * Ads take priority over chapters, because the ad lookup runs first and returns early.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.core.modules.events.PlaybackLocation

fun resolveTimelineEvent(
    streamPosition: StreamPosition,
    timelineInfo: Timeline2,
): PlaybackLocation {
    findAdPosition(
        streamPosition = streamPosition,
        adBreaks = timelineInfo.adBreaks,
    )
        ?.let {
            return PlaybackLocation.InAd(
                adIndex = it.adIndex,
                index = it.index,
                ad = it.ad,
                adBreak = it.adBreak,
            )
        }

    // Takes the last chapter START cue at or before the position, by list order. A zero chapter
    // duration counts as open-ended. For a chapter starting at 100s and lasting 60s, the result is
    // InChapter at 150s and Unlocated at 160s.
    return (
        timelineInfo.cues.findLast {
            it is TimelineEntry.ChapterEntry &&
                it.action == TimelineEntry.ChapterEntry.ChapterAction.START &&
                it.streamPosition <= streamPosition
        } as TimelineEntry.ChapterEntry?
    )?.let { chapterEntry ->
        if (streamPosition >= chapterEntry.streamPosition + chapterEntry.chapter.duration &&
            chapterEntry.chapter.duration != Duration(0)
        ) {
            PlaybackLocation.Unlocated
        } else {
            PlaybackLocation.InChapter(
                podIndex = chapterEntry.position,
                adRange = chapterEntry.chapter,
            )
        }
    } ?: PlaybackLocation.Unlocated
}
