package com.veltavo.plus.components.presentation.state.text.time.mappers

import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.infrastructure.date.api.Clock
import com.veltavo.plus.infrastructure.date.api.DateFormatter
import java.util.Calendar
import java.util.Date

/**
 * Labels a live video's schedule: Live while it airs, Today or Tomorrow with its start time, Upcoming with
 * date and time further ahead, and Unspecified without a start or once it has started.
 */
class TimeStampLiveVideoLabelMapper(
    private val dateFormatter: DateFormatter,
    private val clock: Clock
) {

    fun createLabel(start: Date?, end: Date?): TimeText {
        val now = clock.now()
        if (start == null) return TimeText.Unspecified
        if (!start.after(now)) {
            return if (end == null || end.after(now)) TimeText.Live(dateFormatter.formatTime(start)) else TimeText.Unspecified
        }
        return when (daysBetween(now, start)) {
            0 -> TimeText.Today(dateFormatter.formatTime(start))
            1 -> TimeText.Tomorrow(dateFormatter.formatTime(start))
            else -> TimeText.Upcoming(dateFormatter.formatDateTime(start))
        }
    }

    private fun daysBetween(from: Date, to: Date): Int {
        val day = Calendar.getInstance().apply { time = from }
        val target = Calendar.getInstance().apply { time = to }
        var days = 0
        while (day.get(Calendar.YEAR) != target.get(Calendar.YEAR) ||
            day.get(Calendar.DAY_OF_YEAR) != target.get(Calendar.DAY_OF_YEAR)
        ) {
            day.add(Calendar.DAY_OF_YEAR, 1)
            days++
            if (days > 1) return days
        }
        return days
    }
}
