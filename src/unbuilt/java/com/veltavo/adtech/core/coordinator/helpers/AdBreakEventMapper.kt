package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.coordinator.events.PauseAdEvent
import com.veltavo.adtech.core.models.ads.ExtendedTimelineAdPod
import com.veltavo.adtech.core.models.timeline.ExtendedTimeline
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.modules.events.CoordinatorEventData
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PauseAdEventData
import com.veltavo.adtech.core.modules.events.PauseAdStreamEvent
import com.veltavo.adtech.core.modules.events.StreamEventData

/**
 * Returns null unless the timeline is an ExtendedTimeline carrying an adPod, so pause-ad events
 * are dropped for plain timelines.
 */
fun createBreakEvent(
    event: PauseAdEvent,
    coordinatorEventData: CoordinatorEventData,
    streamState: PlayerSessionState,
    timelineInfo: Timeline2,
): LoadedData? {
    val maybeTimelineState =
        (timelineInfo as? ExtendedTimeline)?.adPod

    return maybeTimelineState?.let { adPod: ExtendedTimelineAdPod ->
        val adBreakEventData =
            PauseAdEventData(
                coordinatorEventData = coordinatorEventData,
                adPod = adPod,
            )
        val streamEventData =
            StreamEventData(
                sourceTime = streamState,
                streamPosition = streamState.streamPosition,
            )

        // The when is exhaustive, so a new PauseAdEvent subtype fails to compile until it is
        // mapped here.
        when (event) {
            is PauseAdEvent.PauseAdShownEvent -> PauseAdStreamEvent.PauseAdShown(
                eventData = adBreakEventData,
                streamEventData = streamEventData,
            )
            is PauseAdEvent.PauseAdHiddenEvent -> PauseAdStreamEvent.PauseAdHidden(
                eventData = adBreakEventData,
                streamEventData = streamEventData,
            )
            is PauseAdEvent.PauseAdErrorEvent -> PauseAdStreamEvent.PauseAdError(
                eventData = adBreakEventData,
                streamEventData = streamEventData,
                exception = event.exception,
            )
        }
    }
}
