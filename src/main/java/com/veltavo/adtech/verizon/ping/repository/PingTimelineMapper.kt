/*
 * Builds the next timeline state from a ping reply and the previous timeline. Breaks from the
 * reply are mapped and appended to the known breaks, and cues are rebuilt only when the resulting
 * list differs from the previous one.
 */
package com.veltavo.adtech.verizon.ping.repository

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.clipBreaks
import com.veltavo.adtech.core.models.timeline.Timeline2 as Timeline
import com.veltavo.adtech.core.models.timeline.buildTimeline
import com.veltavo.adtech.verizon.ping.domain.PingState
import com.veltavo.adtech.verizon.ping.repository.models.DeserializedPingResponse
import com.veltavo.adtech.verizon.ping.repository.vendormodels.AdModelMapper
import java.util.concurrent.TimeUnit

fun buildTimeline(
    rawResponse: DeserializedPingResponse,
    previousTimeline: Timeline
): PingState.TimelineState {
    // If clipBreaks returns null, the previous breaks are kept unchanged.
    val nextTime = StreamPosition(rawResponse.nextTime)
    // Clip the known breaks at the end of the current break, when the response reports one
    val existingBreaks = rawResponse.currentBreakEnd
        ?.let { end -> previousTimeline.adBreaks.clipBreaks(StreamPosition(end)) ?: previousTimeline.adBreaks }
        ?: previousTimeline.adBreaks
    // Null when the reply has no ads or an empty break list, so the existing breaks are kept as
    // they are.
    val fetchedBreaks = rawResponse.ads
        ?.takeIf { it.breaks.isNotEmpty() }
        ?.let { ads -> AdModelMapper().let { mapper -> ads.breaks.map { mapper.mapAdBreak(it) } } }
    val combinedBreaks = if (fetchedBreaks != null) existingBreaks.plus(fetchedBreaks) else existingBreaks

    // Reuses the old cues when neither clipping nor new breaks changed the list.
    val cues = if (combinedBreaks != previousTimeline.adBreaks) {
        buildTimeline(combinedBreaks, Duration(1000, TimeUnit.MILLISECONDS))
    } else {
        previousTimeline.cues
    }

    return PingState.TimelineState(nextTime, cues, combinedBreaks)
}
