/*
 * Maps a chapter timeline entry to a ChapterEntry and attaches the Chapter found by using the
 * entry's position as an index into the chapters list.
 */
package com.veltavo.adtech.gps.services

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.Chapter
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.gps.models.DeserializedTimelineEntry

internal fun toChapterEvent(
    raw: DeserializedTimelineEntry,
    chapters: List<Chapter>,
): TimelineEntry.ChapterEntry {
    val position = raw.event.position!!
    // A missing position, an index outside the chapters list or an unmatched action label throws
    // instead of returning null.
    val chapter = chapters[position]

    return TimelineEntry.ChapterEntry(
        action = TimelineEntry.ChapterEntry.ChapterAction.values()
            .firstOrNull { it.label == raw.event.action }!!,
        position = position,
        chapter = chapter,
        streamPosition = StreamPosition(
            raw.time.streamPosition,
        ),
        contentPosition = StreamPosition(
            raw.time.contentPosition,
        ),
        triggerTime = StreamPosition(
            raw.triggerTime,
        ),
    )
}
