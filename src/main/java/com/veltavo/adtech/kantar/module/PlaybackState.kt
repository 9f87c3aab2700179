/*
 * Mutable playback snapshot of position, duration and ad flag; isInAd stays null until assigned.
 */
package com.veltavo.adtech.kantar.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition

data class PlaybackState(
    var position: StreamPosition = StreamPosition(0L),
    var duration: Duration = Duration(0L),
    var isInAd: Boolean? = null
)
