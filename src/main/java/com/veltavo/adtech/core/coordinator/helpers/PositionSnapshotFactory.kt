/*
 * Builds PlaybackTiming snapshots backed by StreamTimeImpl, either from explicit stream and
 * content positions or from the positions held by a timeline entry. In both cases the watched
 * totals and the timestamp pass through from the caller unchanged.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.core.modules.events.PlaybackTiming

fun createFromPositions(
    streamPosition: StreamPosition,
    contentPosition: StreamPosition,
    totalContentWatched: Duration,
    totalStreamWatched: Duration,
    timestamp: ProgramDateTime,
): PlaybackTiming =
    StreamTimeImpl(
        streamPosition = streamPosition,
        contentPosition = contentPosition,
        totalContentWatched = totalContentWatched,
        totalStreamWatched = totalStreamWatched,
        timestamp = timestamp,
    )

/**
 * Only the two positions are read from the entry, so the snapshot matches that entry's place in
 * the timeline exactly.
 */
fun createFromTimelineEntry(
    timelineEntry: TimelineEntry,
    totalContentWatched: Duration,
    totalStreamWatched: Duration,
    timestamp: ProgramDateTime,
): PlaybackTiming =
    StreamTimeImpl(
        streamPosition = timelineEntry.streamPosition,
        contentPosition = timelineEntry.contentPosition,
        totalContentWatched = totalContentWatched,
        totalStreamWatched = totalStreamWatched,
        timestamp = timestamp,
    )
