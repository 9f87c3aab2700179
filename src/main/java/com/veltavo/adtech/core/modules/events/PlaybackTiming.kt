/*
 * Playback timing at one instant: program date-time, stream and content positions, duration and
 * latency. The empty instance is shared and sets every value to zero.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition

interface PlaybackTiming {
    val timestamp: ProgramDateTime
    val duration: Duration
    val contentPosition: StreamPosition
    val streamPosition: StreamPosition
    val latency: Duration

    companion object {
        val empty: PlaybackTiming = object : PlaybackTiming {
            override val streamPosition = StreamPosition(0L)
            override val contentPosition = StreamPosition(0L)
            override val latency = Duration(0L)
            override val duration = Duration(0L)
            // Timestamp is the program date-time of zero.
            override val timestamp = ProgramDateTime(0L)
        }

        /**
         * This is a getter, yet it always returns the same object as empty, so identity checks
         * against either one agree.
         */
        val default: PlaybackTiming get() = empty
    }
}
