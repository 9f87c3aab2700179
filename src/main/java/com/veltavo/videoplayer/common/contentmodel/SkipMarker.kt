package com.veltavo.videoplayer.common.contentmodel

import java.io.Serializable

/**
 * Bounds of a skippable section (intro or recap) in milliseconds; a marker with both at 0 is unset.
 */
data class SkipMarker(val start: Long = 0L, val end: Long = 0L) : Serializable {
    val startMs: Long get() = start
    val endMs: Long get() = end
}
