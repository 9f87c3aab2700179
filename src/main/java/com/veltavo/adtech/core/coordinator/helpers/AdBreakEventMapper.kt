/*
 * Turns a coordinator pause-ad event into the matching stream event, but only when the timeline
 * carries a pause ad. If the timeline is not an ExtendedTimeline, or its pauseAd is null,
 * createBreakEvent returns null and the caller emits nothing. Otherwise the pause ad and
 * coordinator data form the payload, and the session state supplies the source and start position.
 * The event subtype then picks Shown, Hidden or Error.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.coordinator.events.PauseAdEvent
import com.veltavo.adtech.core.models.ads.PauseAd
import com.veltavo.adtech.core.models.timeline.ExtendedTimeline
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.modules.events.CoordinatorEventData
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PauseAdEventData
import com.veltavo.adtech.core.modules.events.PauseAdEvent as PauseAdStreamEvent
import com.veltavo.adtech.core.modules.events.StreamEventData

fun createBreakEvent(
    event: PauseAdEvent,
    coordinatorEventData: CoordinatorEventData,
    streamState: PlayerSessionState,
    timelineInfo: Timeline2,
): LoadedData? {
    // A plain Timeline2 fails the safe cast and gives null here, just as an ExtendedTimeline
    // without a pause ad does.
    val maybeTimelineState =
        (timelineInfo as? ExtendedTimeline)?.pauseAd

    return maybeTimelineState?.let { adPod: PauseAd ->
        val adBreakEventData =
            PauseAdEventData(
                coordinatorEventData = coordinatorEventData,
                ad = adPod,
            )
        val streamEventData =
            StreamEventData(
                source = streamState,
                startPosition = streamState.streamPosition,
            )

        // This when is the value of the let block, so it must cover every PauseAdEvent subtype.
        // Adding a subtype will not compile until a branch is added here. Only the error branch
        // passes the exception on.
        when (event) {
            is PauseAdEvent.PauseAdShownEvent -> PauseAdStreamEvent.PauseAdShown(
                data = adBreakEventData,
                streamEventData = streamEventData,
            )
            is PauseAdEvent.PauseAdHiddenEvent -> PauseAdStreamEvent.PauseAdHidden(
                data = adBreakEventData,
                streamEventData = streamEventData,
            )
            is PauseAdEvent.PauseAdErrorEvent -> PauseAdStreamEvent.PauseAdError(
                data = adBreakEventData,
                streamEventData = streamEventData,
                exception = event.exception,
            )
        }
    }
}
