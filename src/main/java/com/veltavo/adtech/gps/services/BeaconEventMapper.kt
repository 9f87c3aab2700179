/*
 * Maps beacon entries to AdEntry by matching the event type, not the action, against AdAction
 * labels, with COMPLETE left out of the candidates. An unmatched type returns null; otherwise
 * buildAdEvent builds the entry.
 */
package com.veltavo.adtech.gps.services

import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.gps.models.DeserializedTimelineEntry

internal fun toBeaconEvent(
    rawEntry: DeserializedTimelineEntry,
    adBreaks: List<AdBreak>,
): TimelineEntry.AdEntry? {
    return TimelineEntry.AdEntry.AdAction.values()
        .filterNot { it == TimelineEntry.AdEntry.AdAction.COMPLETE }
        .firstOrNull { it.label == rawEntry.event.type }
        ?.let {
            buildAdEvent(rawEntry, adBreaks, it)
        }
}
