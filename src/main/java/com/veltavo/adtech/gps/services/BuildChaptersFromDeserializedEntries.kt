/*
 * Collects chapter start entries into Chapter values, one for each distinct position.
 */
package com.veltavo.adtech.gps.services

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.Chapter
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.gps.models.DeserializedTimelineEntry

internal fun buildChaptersFromDeserializedEntries(raw: List<DeserializedTimelineEntry>): List<Chapter> {
    return raw
        .filter {
            it.event.schema == DeserializedTimelineEntry.Schema.CHAPTER &&
                it.event.action == TimelineEntry.ChapterEntry.ChapterAction.START.label
        }
        .distinctBy { it.event.position }
        .map {
            // Every kept entry must carry a duration; a null throws.
            Chapter(
                timeOffset = StreamPosition(it.time.streamPosition),
                duration = Duration(it.event.duration!!),
            )
        }
}
