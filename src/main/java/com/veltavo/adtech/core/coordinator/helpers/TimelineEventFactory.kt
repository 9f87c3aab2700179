package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.core.modules.events.CoordinatorEventData
import com.veltavo.adtech.core.modules.events.TimedEvent

/**
 * Turns a timeline cue into the event the modules receive, or null when the cue has none.
 */
internal fun createEvent(
    entry: TimelineEntry,
    streamState: PlayerSessionState,
    coordinatorEventData: CoordinatorEventData,
): TimedEvent? = when (entry) {
    is TimelineEntry.PlaybackEntry -> toPlaybackEvent(coordinatorEventData, entry, streamState)
    is TimelineEntry.AdBreakEntry -> toAdBreakEvent(coordinatorEventData, entry, streamState)
    is TimelineEntry.AdEntry -> toAdEvent(coordinatorEventData, entry, streamState)
    is TimelineEntry.ChapterEntry -> toChapterEvent(coordinatorEventData, entry, streamState)
}
