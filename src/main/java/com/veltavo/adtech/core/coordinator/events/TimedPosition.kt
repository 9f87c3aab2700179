package com.veltavo.adtech.core.coordinator.events

import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition

/**
 * A player event taken at a stream position and its program date-time.
 */
interface TimedPosition {
    val position: StreamPosition
    val pdt: ProgramDateTime
}
