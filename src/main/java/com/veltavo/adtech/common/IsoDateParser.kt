/*
 * Parses a strict UTC ISO 8601 timestamp into epoch milliseconds, or logs at debug level and
 * returns null when the text does not match. Regex groups are fed into a GMT calendar, and an
 * optional fraction of any length becomes milliseconds.
 */
package com.veltavo.adtech.common

import com.veltavo.adtech.common.extensions.isNotNullOrEmpty
import java.math.BigDecimal
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.regex.Pattern
import timber.log.Timber

/**
 * Only the Z suffix is accepted, so a numeric offset such as +02:00 or a missing zone makes the
 * match fail.
 */
private val ISO_PATTERN =
    Pattern.compile("(\\d\\d\\d\\d)\\-(\\d\\d)\\-(\\d\\d)[Tt](\\d\\d):(\\d\\d):(\\d\\d)([\\.,](\\d+))?([Zz])")

public fun parseIso8601(value: String): Long? {
    val matcher = ISO_PATTERN.matcher(value)
    if (matcher.matches()) {
        val year = matcher.group(1)?.toInt()
        // Calendar months are zero-based, so "01" becomes 0.
        val month = matcher.group(2)?.toInt()?.minus(1)
        val day = matcher.group(3)?.toInt()
        val hour = matcher.group(4)?.toInt()
        val minute = matcher.group(5)?.toInt()
        val second = matcher.group(6)?.toInt()
        val fraction = matcher.group(8)

        if (year != null &&
            month != null &&
            day != null &&
            hour != null &&
            minute != null &&
            second != null
        ) {
            val calendar = GregorianCalendar(TimeZone.getTimeZone("GMT"))
            calendar.clear()
            calendar.set(year, month, day, hour, minute, second)
            if (fraction.isNotNullOrEmpty()) {
                // The fraction is read as a decimal and scaled to milliseconds with extra digits
                // truncated: "5" gives 500 and "123456" gives 123.
                calendar.set(Calendar.MILLISECOND, BigDecimal("0.$fraction").movePointRight(3).toInt())
            }
            return calendar.timeInMillis
        }
    } else {
        Timber.d("Invalid date/time format: $value")
    }
    return null
}
