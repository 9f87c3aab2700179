/*
 * Finds the first ad break in list order that starts within a lookahead window after the stream
 * position, or null when none does.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak

internal fun findUpcomingAdBreak(
  streamPosition: StreamPosition,
  lookahead: Duration,
  adBreaks: List<AdBreak>,
): AdBreakPosition? {
  // The window excludes its start and includes its end: at 10s with 5s lookahead, a break at 10s
  // is skipped and one at 15s matches.
  val index = adBreaks.indexOfFirst {
    it.timeOffset > streamPosition &&
      it.timeOffset <= streamPosition.plus(lookahead)
  }

  return when (index) {
    -1 -> null
    else -> AdBreakStartStateImpl(
      adBreakIndex = index,
      adBreak = adBreaks[index],
    )
  }
}
