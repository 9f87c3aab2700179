/*
 * Immutable snapshot of ping scheduling state, replaced by copying rather than mutated; nextTime
 * starts at PingModule.timestamp, and latestTimeline has no default, so every instance must supply
 * it.
 */
package com.veltavo.adtech.verizon.ping.module

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.timeline.Timeline2 as Timeline
import com.veltavo.adtech.core.modules.events.PlaybackTiming

data class ScanState(
    val waitingForResponse: Boolean = false,
    val nextTime: StreamPosition = PingModule.timestamp,
    val fromTime: StreamPosition? = null,
    val streamTime: PlaybackTiming = PlaybackTiming.empty,
    val sendEvent: Boolean = false,
    val type: PingModule.EventType? = null,
    val isSeeking: Boolean = false,
    val isFirstEvent: Boolean = true,
    val latestTimeline: Timeline
)
