/*
 * Builds an ad stream event for a click or an interactive error, using the ad the session is
 * playing now. createAdEvent returns null unless the session's playback state is an AdEvent, so
 * interactions outside an ad produce nothing. The ad, its break, both indices and the ad's own
 * duration all come from that state. The stream data is stamped with the session's current stream
 * position.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.coordinator.events.InteractionEvent
import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.core.modules.events.AdEventData
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.CoordinatorEventData
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.StreamEventData

fun createAdEvent(
    event: InteractionEvent,
    streamState: PlayerSessionState,
    coordinatorEventData: CoordinatorEventData,
): LoadedData? {
    return (streamState.playbackState as? AdEvent)?.let { adState ->
        val adEventData = AdEventData(
            coordinatorEventData = coordinatorEventData,
            ad = adState.ad,
            adBreak = adState.adBreak,
            adIndexInBreak = adState.adIndex,
            adBreakIndex = adState.index,
            duration = adState.ad.duration,
        )

        val streamEventData =
            StreamEventData(
                source = streamState,
                startPosition = streamState.streamPosition,
            )

        // Being the let block's value, this when must handle every InteractionEvent subtype. Only
        // the error case carries an exception through.
        when (event) {
            is InteractionEvent.ClickEvent -> {
                AdStreamEvent.AdClickEvent(
                    data = adEventData,
                    streamEventData = streamEventData,
                )
            }
            is InteractionEvent.AdInteractiveErrorEvent -> {
                AdStreamEvent.AdInteractiveErrorEvent(
                    data = adEventData,
                    streamEventData = streamEventData,
                    exception = event.exception,
                )
            }
        }
    }
}
