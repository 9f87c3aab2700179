/*
 * Pairs a playback timing snapshot with the stream position at which the event starts, satisfying
 * TimedEvent for the stream log formatter.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.StreamPosition

data class StreamEventData(
    override val source: PlaybackTiming,
    override val startPosition: StreamPosition
) : TimedEvent {
    // Labels follow the constructor's original parameter names
    override fun toString(): String {
        return "StreamEventData(time=$source, triggerTime=$startPosition)"
    }
}
