/*
 * Holds a count in a java.util.concurrent.TimeUnit and converts it with TimeUnit.convert, which
 * truncates toward coarser units and saturates on overflow. Ordering, equality and hashing all use
 * the millisecond conversion, so parts smaller than a millisecond are ignored and 1500 µs equals 1
 * ms.
 */
package com.veltavo.adtech.common

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS

/**
 * The exact time value representation which allows conversions.
 */
public class TimeValue constructor(
    public val value: Long,
    public val unit: TimeUnit
) : Comparable<TimeValue> {
    /**
     * Seconds become truncated milliseconds, so 1.2345 gives 1234 ms.
     */
    public constructor(seconds: Double) : this((seconds * MILLIS_PER_SECOND).toLong(), MILLISECONDS)

    public fun toMillis(): Long = MILLISECONDS.convert(value, unit)
    public fun toSeconds(): Double = MILLISECONDS.convert(value, unit) / MILLIS_PER_SECOND

    override fun compareTo(other: TimeValue): Int = toMillis() compareTo other.toMillis()

    public fun convertTo(otherUnit: TimeUnit): TimeValue {
        val duration = otherUnit.convert(value, unit)
        return TimeValue(duration, otherUnit)
    }

    override fun equals(other: Any?): Boolean = other is TimeValue && this.toMillis() == other.toMillis()

    override fun hashCode(): Int = toMillis().hashCode()

    override fun toString(): String = "Time(value=$value, unit=$unit)"

    public operator fun minus(that: TimeValue): TimeValue {
        // TimeUnit constants are ordered finest first, so minOf picks the finer unit and the
        // subtraction loses no precision; for example, 2 s minus 500 ms gives 1500 ms.
        val minUnit = minOf(this.unit, that.unit)
        val newDuration = minUnit.convert(value, this.unit) - minUnit.convert(that.value, that.unit)
        return TimeValue(newDuration, minUnit)
    }

    public operator fun plus(that: TimeValue): TimeValue {
        val minUnit = minOf(this.unit, that.unit)
        val newDuration = minUnit.convert(value, this.unit) + minUnit.convert(that.value, that.unit)
        return TimeValue(newDuration, minUnit)
    }

    private companion object {
        const val MILLIS_PER_SECOND = 1000.0
    }
}
