package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ModelMarker

/**
 * An event with the playback timing it was taken at and the position that triggered it.
 */
interface TimedEvent : ModelMarker {
    val source: PlaybackTiming
    val startPosition: StreamPosition
}
