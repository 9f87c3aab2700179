/*
 * Turns an ad timeline entry into the matching ad progress event, combining the ad, its break and
 * both indices with the session state and the entry's trigger time.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.core.modules.events.AdEventData
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.CoordinatorEventData
import com.veltavo.adtech.core.modules.events.StreamEventData

internal fun toAdEvent(
  coordinatorEventData: CoordinatorEventData,
  adEntry: TimelineEntry.AdEntry,
  streamState: PlayerSessionState,
): AdStreamEvent {
  // Duration comes from the ad rather than its break, so each event reports the length of that
  // single ad.
  return AdEventData(
    coordinatorEventData,
    adEntry.ad,
    adEntry.adBreak,
    adEntry.adIndexInBreak,
    adEntry.adBreakIndex,
    adEntry.ad.duration,
  ).let { data ->
    StreamEventData(streamState, adEntry.triggerTime).let { streamEventData ->
      when (adEntry.action) {
        // Each of the five actions maps to one event, from start through the three quartile marks
        // to completion; the when has no else branch.
        TimelineEntry.AdEntry.AdAction.START -> AdStreamEvent.AdStartedEvent(data, streamEventData)
        TimelineEntry.AdEntry.AdAction.FIRST_QUARTILE -> AdStreamEvent.AdFirstQuartileEvent(data, streamEventData)
        TimelineEntry.AdEntry.AdAction.MIDPOINT -> AdStreamEvent.AdMidpointEvent(data, streamEventData)
        TimelineEntry.AdEntry.AdAction.THIRD_QUARTILE -> AdStreamEvent.AdThirdQuartileEvent(data, streamEventData)
        TimelineEntry.AdEntry.AdAction.COMPLETE -> AdStreamEvent.AdEndedEvent(data, streamEventData)
      }
    }
  }
}
