/*
 * Builds time labels for a day, formatted at fixed intervals from midnight, plus their spacing in
 * pixels.
 */
package com.veltavo.plus.epg.presentation.providers

import java.util.Calendar
import java.util.Date

class TimeSlotLabels(
  gridPixelsPerMinute: Float,
  intervalMinutes: Int,
  val formatter: (Date) -> String,
  val intervalPx: Int = gridPixelsPerMinute.toInt() * intervalMinutes
) {

  val labels: List<String> by lazy {
    val calendar = Calendar.getInstance().apply {
      set(Calendar.HOUR_OF_DAY, 0)
      set(Calendar.MINUTE, 0)
    }
    // With 30-minute intervals this gives 48 labels; any remainder of the day is dropped by
    // integer division.
    val numberOfLabels = MINUTES_IN_DAY / intervalMinutes
    (0 until numberOfLabels).map {
      // Each time is formatted before the calendar advances, so the first label is midnight.
      formatter(calendar.time).also { calendar.add(Calendar.MINUTE, intervalMinutes) }
    }
  }

  private companion object {
    const val MINUTES_IN_DAY = 1440
  }
}
