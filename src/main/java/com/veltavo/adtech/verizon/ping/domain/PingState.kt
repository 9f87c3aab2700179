package com.veltavo.adtech.verizon.ping.domain

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.models.timeline.TimelineEntry

/**
 * What one ping answered: when to ping next (VOD), the live timeline with its next ping time, or
 * an error.
 */
sealed class PingState {
    data class NextTimeState(val nextTime: StreamPosition) : PingState()

    data class TimelineState(
        val nextTime: StreamPosition,
        override val cues: List<TimelineEntry>,
        override val adBreaks: List<AdBreak>,
    ) : PingState(), Timeline2

    data class ErrorState(val message: String) : PingState()
}
