/*
 * Maps a playback entry to a PlaybackEntry. It picks the action whose label equals the raw action
 * and wraps the stream, content and trigger times as StreamPosition values.
 */
package com.veltavo.adtech.gps.services

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.gps.models.DeserializedTimelineEntry

internal fun toPlaybackEvent(rawEntry: DeserializedTimelineEntry): TimelineEntry.PlaybackEntry {
    // An action label with no match throws instead of yielding null.
    return TimelineEntry.PlaybackEntry(
        action = TimelineEntry.PlaybackEntry.PlaybackAction.values()
            .firstOrNull { it.label == rawEntry.event.action }!!,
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
