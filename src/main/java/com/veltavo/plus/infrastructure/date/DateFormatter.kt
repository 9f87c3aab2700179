package com.veltavo.plus.infrastructure.date

import com.veltavo.plus.infrastructure.date.api.DateFormatter as AppDateFormatter
import com.veltavo.plus.infrastructure.date.api.DateFormats
import java.util.Date

/**
 * Date formatter implementation
 *
 * @property dateTimeFormat contains the pattern for the dates
 */
class DateFormatter(
    private val dateTimeFormat: DateFormats
) : AppDateFormatter {

    /**
     * Format the date depending on the provided [dateTimeFormat]
     */
    override fun formatDate(date: Date): String = dateTimeFormat.dateFormat.format(date)

    /**
     * Format the time depending on the provided [dateTimeFormat]
     */
    override fun formatTime(date: Date): String = dateTimeFormat.timeFormat.format(date)

    /**
     * Format the date and time depending on the provided [dateTimeFormat]
     */
    override fun formatDateTime(date: Date): String {
        // The date and time parts are joined by a single space, each using its own pattern from
        // dateTimeFormat.
        return "${dateTimeFormat.dateFormat.format(date)} ${dateTimeFormat.timeFormat.format(date)}"
    }
}
