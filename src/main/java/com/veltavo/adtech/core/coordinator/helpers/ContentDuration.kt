package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak

/**
 * Example: start 0, end 100, one break at 40 lasting 20 gives 100 minus 20, which is 80.
 */
internal fun calculateContentDuration(
  start: StreamPosition,
  end: StreamPosition,
  adBreaks: List<AdBreak>,
): Duration {
  // The content duration is the span between start and end minus the ad break time inside it.
  // Ad breaks that straddle a boundary only count with their part inside the span.

  // Skip the leading ad breaks that end before the start
  val adBreaksAfterStart = adBreaks
    .fold(
      Pair(
        false,
        mutableListOf<AdBreak>(),
      ),
      { (passedStart, result), adBreak ->
        if (passedStart) {
          result.add(adBreak)
          Pair(true, result)
        } else {
          val endMark = adBreak.timeOffset.plus(adBreak.duration)
          // A break ending exactly at the start is kept, but it contributes nothing since its
          // overlap is zero.
          if (endMark >= start) {
            result.add(adBreak)
            Pair(true, result)
          } else {
            Pair(false, result)
          }
        }
      },
    )
    .second

  // Keep ad breaks up to the first one that begins at or after the end
  val adBreaksWithinContent = adBreaksAfterStart
    .takeWhile { it.timeOffset < end }

  // Starts from the full span and subtracts each break's overlap.
  var duration = end.durationSince(start)

  for (adBreak in adBreaksWithinContent) {
    when {
      // The ad break covers the whole span, so no content time is left
      adBreak.timeOffset < start && adBreak.timeOffset.plus(adBreak.duration) > end -> {
        // Keeps the start position's time unit so the zero duration is comparable with other
        // durations.
        duration = Duration(0L, start.time.unit)
        // Nothing remains to subtract once the whole span is covered.
        break
      }
      // Only the part of the ad break after the start lies within the span
      adBreak.timeOffset < start ->
        duration -= adBreak.timeOffset.plus(adBreak.duration).durationSince(start)
      // Only the part of the ad break before the end lies within the span
      adBreak.timeOffset.plus(adBreak.duration) > end ->
        duration -= end.durationSince(adBreak.timeOffset)
      // Ad break is between start and end time, so subtract its entire duration
      adBreak.timeOffset >= start && adBreak.timeOffset.plus(adBreak.duration) <= end ->
        duration -= adBreak.duration
    }
  }
  return duration
}
