/*
 * Holds, as one immutable value, whether to seek, where to, why, and an optional time cap.
 */
package com.veltavo.adtech.adskip

import com.veltavo.adtech.common.StreamPosition

internal data class SeekOnChapterEndState(
    val triggerTimeCapForSeek: StreamPosition?,
    val shouldSeek: Boolean,
    val positionToSeekTo: StreamPosition,
    val seekReason: AdSkipAction
)
