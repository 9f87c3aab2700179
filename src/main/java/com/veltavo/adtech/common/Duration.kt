/*
 * Represents a signed length of time as a TimeValue that keeps the unit it was built with.
 * Addition and subtraction delegate to TimeValue, so mixing units gives the finer unit, while
 * multiplication keeps the receiver's unit. Comparison, equality and hashing compare whole
 * milliseconds through TimeValue.
 */
package com.veltavo.adtech.common

import java.util.concurrent.TimeUnit

/**
 * A type denoting a time difference between two points in time.
 *
 * @property milliseconds The duration in milliseconds.
 */
public class Duration internal constructor(
    public val time: TimeValue
) : Comparable<Duration> {

    @JvmOverloads public constructor(value: Long, unit: TimeUnit = TimeUnit.MILLISECONDS) : this(TimeValue(value, unit))
    public constructor(seconds: Double) : this(TimeValue(seconds))

    public val milliseconds: Long get() = time.toMillis()
    public val seconds: Double get() = time.toSeconds()

    public fun abs(): Duration = Duration(Math.abs(time.value), time.unit)

    public fun coerceAtLeast(minimumDuration: Duration): Duration {
        return if (this >= minimumDuration) this else minimumDuration
    }

    public fun coerceAtMost(maximumDuration: Duration): Duration {
        return if (this <= maximumDuration) this else maximumDuration
    }

    public operator fun plus(that: Duration): Duration = Duration(
        time = time + that.time
    )

    public operator fun minus(that: Duration): Duration = Duration(
        time = time - that.time
    )

    public operator fun times(factor: Int): Duration = Duration(time.value * factor, time.unit)

    /**
     * The product is truncated toward zero in the receiver's unit, so 3 ms times 0.5 gives 1 ms,
     * not 1.5.
     */
    public operator fun times(factor: Double): Duration = Duration((factor * time.value).toLong(), time.unit)

    override operator fun compareTo(other: Duration): Int = time compareTo other.time

    override fun equals(other: Any?): Boolean = other is Duration && time == other.time

    override fun hashCode(): Int = time.hashCode()

    override fun toString(): String = "${seconds}s"
}
