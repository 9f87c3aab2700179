package com.veltavo.adtech.common

/**
 * Unique date and time for any given stream position.
 */

@JvmInline
public value class ProgramDateTime(public val millis: Long): Comparable<ProgramDateTime> {

    /**
     * The stream position in milliseconds is used directly as the program date-time.
     */
    public constructor(position: StreamPosition) : this(position.toMilliseconds())

    override fun compareTo(other: ProgramDateTime): Int = (millis).compareTo(other.millis)

    public operator fun minus(that: ProgramDateTime): Duration {
        return Duration(millis - that.millis)
    }

    public operator fun plus(that: Duration): ProgramDateTime {
        return ProgramDateTime(millis + that.milliseconds)
    }

    /**
     * StreamPosition of given program date-time for given PdtAnchor.
     */
    public fun toStreamPosition(anchor: PdtAnchor): StreamPosition {
        // Moves the anchor's stream position by the time between this instant and the anchor's; an
        // anchor of 10 s at pdt 1000 ms maps pdt 4000 ms to 13 s.
        return anchor.streamPosition + (this - anchor.pdt)
    }

    override fun toString(): String = "Pdt(milliseconds=$millis)"
}
