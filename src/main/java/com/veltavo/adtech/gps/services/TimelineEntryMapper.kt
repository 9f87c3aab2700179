/*
 * Sends a raw entry to the mapper for its schema, passing along the parsed ad breaks or chapters
 * that the mapper looks entries up in.
 */
package com.veltavo.adtech.gps.services

import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.Chapter
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.gps.models.DeserializedTimelineEntry

internal fun toTimelineEvent(
    raw: DeserializedTimelineEntry,
    adBreaks: List<AdBreak>,
    chapters: List<Chapter>,
): TimelineEntry? = when (raw.event.schema) {
    DeserializedTimelineEntry.Schema.PLAYBACK -> {
        toPlaybackEvent(raw)
    }
    DeserializedTimelineEntry.Schema.AD_BREAK -> {
        toAdBreakEvent(raw, adBreaks)
    }
    DeserializedTimelineEntry.Schema.AD -> {
        toAdEvent(raw, adBreaks)
    }
    DeserializedTimelineEntry.Schema.BEACON -> {
        toBeaconEvent(raw, adBreaks)
    }
    DeserializedTimelineEntry.Schema.CHAPTER -> {
        toChapterEvent(raw, chapters)
    }
    else -> {
        // Any other schema yields null. AD and BEACON entries can also yield null when no action
        // matches, and toTimelineResponse drops these entries.
        null
    }
}
