package com.veltavo.adtech.core.models.ads

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition

/**
 * A stretch of content between ad breaks: where it starts in the stream and how long it lasts.
 */
data class Chapter(val timeOffset: StreamPosition, val duration: Duration) {
    val start: StreamPosition get() = timeOffset
    val startPosition: StreamPosition get() = timeOffset
    val end: StreamPosition get() = timeOffset + duration
}
