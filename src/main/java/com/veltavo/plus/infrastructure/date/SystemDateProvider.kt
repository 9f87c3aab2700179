package com.veltavo.plus.infrastructure.date

import com.veltavo.plus.infrastructure.date.api.Clock
import org.joda.time.DateTime
import java.util.Date

/**
 * SystemDateProvider implementation that provides current system date and time.
 */
class SystemDateProvider : Clock {

    /**
     * Returns the current [Date]
     */
    override fun now(): Date = DateTime.now().toDate()
}
