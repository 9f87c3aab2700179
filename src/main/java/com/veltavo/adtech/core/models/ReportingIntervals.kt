/*
 * Supplies a fixed set of nine time marks, from 0 to 300 seconds, all in seconds.
 */
package com.veltavo.adtech.core.models

import com.veltavo.adtech.common.TimeValue
import java.util.concurrent.TimeUnit

class ReportingIntervals {

    companion object

    /**
     * Builds a new set on each call; since setOf keeps insertion order, iteration runs in
     * ascending order.
     */
    fun timeIntervals(): Set<TimeValue> = setOf(
        TimeValue(0, TimeUnit.SECONDS),
        TimeValue(5, TimeUnit.SECONDS),
        TimeValue(10, TimeUnit.SECONDS),
        TimeValue(15, TimeUnit.SECONDS),
        TimeValue(30, TimeUnit.SECONDS),
        TimeValue(60, TimeUnit.SECONDS),
        TimeValue(120, TimeUnit.SECONDS),
        TimeValue(180, TimeUnit.SECONDS),
        TimeValue(300, TimeUnit.SECONDS)
    )
}
