package com.veltavo.common.datetime

import kotlin.math.abs

/**
 * All the functions to format a time in millis as String
 */
object DurationFormatter {
    /**
     * Format the time in millis as String of the following format:
     * - When at least 1 hour: H:MM:SS
     * - Otherwise: MM:SS
     * Negative values are prefixed with "-".
     *
     * @param durationInMillis time value in millis
     * @return String representing the formatted time
     */
    fun formatDuration(durationInMillis: Long): String {
        val absValue = abs(durationInMillis)
        val seconds = absValue / 1000
        val secondsDisplay = seconds % 60
        val minutesDisplay = seconds / 60
        // Example: 3723000 ms gives 3723 s and 1 h. minutesDisplay is 62 total minutes, shown as
        // 62 - 60 = 2, giving "1:02:03".
        val hoursDisplay = seconds / 60 / 60

        val format = when {
            hoursDisplay > 0 -> String.format(
                "%d:%02d:%02d", hoursDisplay, minutesDisplay - hoursDisplay * 60, secondsDisplay
            )
            else -> String.format("%02d:%02d", minutesDisplay, secondsDisplay)
        }

        return when {
            // The sign comes from the original value, so -61000 gives "-01:01". -500 truncates to
            // "-00:00".
            durationInMillis < 0 -> String.format("-%s", format)
            else -> format
        }
    }
}
