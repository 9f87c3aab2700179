/*
 * Converts ad breaks into player time ranges, dropping zero-duration breaks; each start comes from
 * getAdBreakTimeElapsed over the full unfiltered list, so dropped breaks still feed it.
 */
package com.veltavo.adtech.integrations.player.adui

import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.isNotZeroDuration
import com.veltavo.adtech.core.models.getAdBreakTimeElapsed
import com.veltavo.videoplayer.common.ads.AdTimeRange

fun toAdBreaks(adBreaks: List<AdBreak>): List<AdTimeRange> {
    return adBreaks
        .filter { it.isNotZeroDuration }
        .map {
            AdTimeRange(
                it.timeOffset.getAdBreakTimeElapsed(adBreaks).toMilliseconds(),
                it.duration.milliseconds
            )
        }
}
