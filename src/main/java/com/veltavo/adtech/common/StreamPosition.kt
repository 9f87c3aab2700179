/*
 * Marks a point in a stream as a TimeValue offset from its start. Subtracting two positions gives
 * a Duration, and adding or subtracting a Duration gives a new position, both through TimeValue
 * arithmetic in the finer unit. Comparison and equality use whole milliseconds.
 */
package com.veltavo.adtech.common

import java.util.concurrent.TimeUnit

/**
 * A type denoting a time duration since the beginning of a stream.
 */
public class StreamPosition internal constructor(
    public val time: TimeValue
) : Comparable<StreamPosition> {
    public fun toSeconds(): Double = time.toSeconds()
    public fun toMilliseconds(): Long = time.toMillis()

    @JvmOverloads public constructor(value: Long, unit: TimeUnit = TimeUnit.MILLISECONDS) : this(TimeValue(value, unit))

    public constructor(seconds: Double) : this(TimeValue(seconds))

    override operator fun compareTo(other: StreamPosition): Int = time compareTo other.time

    /**
     * Converting to a coarser unit truncates, so 1500 ms converted to SECONDS becomes 1 s.
     */
    public fun convertTo(otherUnit: TimeUnit): StreamPosition = StreamPosition(
        time = time.convertTo(otherUnit)
    )

    /**
     * Represents the difference between two stream positions.
     */
    public operator fun minus(that: StreamPosition): Duration = Duration(
        time = time - that.time
    )

    public infix fun durationSince(that: StreamPosition): Duration = this - that

    public operator fun plus(duration: Duration): StreamPosition = StreamPosition(
        time = time + duration.time
    )

    /**
     * For example, 10 s minus 250 ms gives a position of 9750 ms.
     */
    public operator fun minus(duration: Duration): StreamPosition = StreamPosition(
        time = time - duration.time
    )

    override fun equals(other: Any?): Boolean = other is StreamPosition && time == other.time

    override fun hashCode(): Int = time.hashCode()

    override fun toString(): String = "${toSeconds()}s"
}
