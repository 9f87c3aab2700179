/*
 * Converts a millisecond offset to whole minutes, rounding half a minute or more up.
 */
package com.veltavo.plus.infrastructure.time

import com.veltavo.plus.infrastructure.time.api.TimeSource
import java.util.concurrent.TimeUnit

class MillisToMinutesConverter : TimeSource {

    private companion object {}
    override fun getOffsetMillis(offsetMillis: Int): Long {
        val unit = TimeUnit.MILLISECONDS
        val offsetMinutes = unit.toMinutes(offsetMillis.toLong())
        val secondsFragment = unit.toSeconds(offsetMillis.toLong()) % 60
        // Example: 90_000 ms is 1 minute plus 30 seconds, so it gives 2; 89_999 ms leaves 29
        // seconds, so it gives 1.
        return (if (secondsFragment < 30) offsetMinutes else offsetMinutes + 1).toLong()
    }
}
