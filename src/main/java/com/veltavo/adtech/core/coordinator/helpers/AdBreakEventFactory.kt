/*
 * Turns an ad break timeline entry into the matching pod event, pairing the break's details with
 * the player session state and the entry's trigger time.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdBreakEventData
import com.veltavo.adtech.core.modules.events.CoordinatorEventData
import com.veltavo.adtech.core.modules.events.StreamEventData

internal fun toAdBreakEvent(
  coordinatorEventData: CoordinatorEventData,
  adBreakEntry: TimelineEntry.AdBreakEntry,
  streamState: PlayerSessionState,
): AdBreakEvent {
  // The reported duration is taken from the ad break itself, alongside the entry's total ad count
  // in the break and its break index.
  return AdBreakEventData(
    coordinatorEventData,
    adBreakEntry.adBreak,
    adBreakEntry.adsTotalInBreak,
    adBreakEntry.adBreakIndex,
    adBreakEntry.adBreak.duration,
  ).let { data ->
    StreamEventData(streamState, adBreakEntry.triggerTime).let { streamEventData ->
      when (adBreakEntry.action) {
        // START yields a pod-started event and COMPLETE a pod-ended one; the when has no else
        // branch, so any new action needs its own case here.
        TimelineEntry.AdBreakEntry.AdBreakAction.START -> AdBreakEvent.AdPodStarted(
          data,
          streamEventData,
        )
        TimelineEntry.AdBreakEntry.AdBreakAction.COMPLETE -> AdBreakEvent.AdPodEnded(
          data,
          streamEventData,
        )
      }
    }
  }
}
