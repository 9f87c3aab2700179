/*
 * Converts a calendar's hour and minute to a pixel offset, ignoring seconds; for example, 01:30 at
 * 2 px per minute gives 90 × 2 = 180.
 */
package com.veltavo.plus.epg.presentation.providers

import java.util.Calendar

fun Calendar.toPosition(pixelsPerMinute: Float): Float {
  val minuteOfDay = get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE)
  return minuteOfDay.toFloat() * pixelsPerMinute
}
