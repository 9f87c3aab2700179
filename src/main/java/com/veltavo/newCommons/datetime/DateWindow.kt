package com.veltavo.newCommons.datetime

import java.util.Date
import org.joda.time.DateTime

/**
 * A utility for testing a window bounded by two [Date]s.
 */
class DateWindow {
    companion object {

        /**
         * @param start Date the window starts. If null, the result is false.
         * @param end Date the window ends. If null, the window is never-ending.
         */
        fun isWithinWindow(start: Date?, end: Date?): Boolean {
            // A null start yields false; a null end leaves the window open.
            return start != null && DateTime(start).isBeforeNow && (end == null || DateTime(end).isAfterNow)
        }
    }
}
