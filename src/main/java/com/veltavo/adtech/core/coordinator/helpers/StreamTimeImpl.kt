package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.modules.events.PlaybackTiming

/**
 * Playback timing at one position: the content time and stream time watched so far are reported
 * as latency and duration.
 */
internal data class StreamTimeImpl(
    override val streamPosition: StreamPosition,
    override val contentPosition: StreamPosition,
    val totalContentWatched: Duration,
    val totalStreamWatched: Duration,
    override val timestamp: ProgramDateTime,
) : PlaybackTiming {
    override val latency: Duration get() = totalContentWatched
    override val duration: Duration get() = totalStreamWatched
}
