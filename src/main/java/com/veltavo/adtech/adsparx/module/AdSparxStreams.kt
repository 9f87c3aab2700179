/*
 * Attaches playback context to each filtered AdSparx message: the latest timeline and the latest
 * playback timing taken from timed events. Errors keep only the timing, while message data also
 * gets the stream position its start time maps to, along with the timeline.
 */
package com.veltavo.adtech.adsparx.module

import com.veltavo.adtech.adsparx.domain.AdSparxErrorEventWithContext
import com.veltavo.adtech.adsparx.domain.AdSparxMessage
import com.veltavo.adtech.adsparx.domain.AdSparxMessageDataEventWithContext
import com.veltavo.adtech.adsparx.domain.AdsparxListener
import com.veltavo.adtech.common.PdtAnchor
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.core.modules.events.TimedEvent
import io.reactivex.Observable

internal fun Observable<AdSparxMessage>.combineWithTimeline(
    coordinatorApi: ModuleSource
): Observable<AdsparxListener> = withLatestFrom(
    coordinatorApi.timelineStream.startWith(Timeline2.empty),
    coordinatorApi.eventStream.ofType(TimedEvent::class.java).map { it.source },
    ::toDomainEvent
)

private fun toDomainEvent(
    event: AdSparxMessage,
    timelineInfo: Timeline2,
    streamTime: PlaybackTiming
): AdsparxListener {
    return when (event) {
        is AdSparxMessage.Error -> {
            AdSparxErrorEventWithContext(
                event,
                streamTime
            )
        }
        is AdSparxMessage.MessageData -> {
            //use start event timestamp to associate event with stream time
            val pdtAnchor =
                PdtAnchor(streamTime.timestamp, streamTime.streamPosition)
            // The timing's timestamp and stream position form an anchor that converts the event's
            // program date-time into a position in the stream.
            val streamPos = event.eventStart.toStreamPosition(pdtAnchor)
            AdSparxMessageDataEventWithContext(event, streamTime, streamPos, timelineInfo)
        }
    }
}
