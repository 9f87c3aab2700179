package com.veltavo.adtech.adskip

import com.veltavo.adtech.common.StreamPosition

/**
 * A skip around an ad break that a chapter end may trigger: where to seek, why, the trigger-time
 * cap to set once there, and whether the chapter end is the one the skip waits for.
 */
data class SkipAroundStreamEvent(
    val initialTime: StreamPosition?,
    val shouldSeek: Boolean,
    val streamPosition: StreamPosition,
    val action: AdSkipAction,
)
