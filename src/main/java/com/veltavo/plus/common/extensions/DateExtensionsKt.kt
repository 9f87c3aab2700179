package com.veltavo.plus.common.extensions

import java.util.Calendar
import java.util.Date

/**
 * The hour of the day (0-23) of this date in the device's time zone, as the schedule compares it
 * with Calendar.HOUR_OF_DAY.
 */
fun Date.toHour(): Int = Calendar.getInstance().apply { time = this@toHour }.get(Calendar.HOUR_OF_DAY)
