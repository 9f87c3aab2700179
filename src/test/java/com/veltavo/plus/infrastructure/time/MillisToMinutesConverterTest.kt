package com.veltavo.plus.infrastructure.time

import org.junit.Assert.assertEquals
import org.junit.Test

/** Offsets are turned into whole minutes, rounded to the nearest one, half a minute rounding up. */
class MillisToMinutesConverterTest {
    @Test
    fun roundsToTheNearestMinuteWithHalfAMinuteRoundingUp() {
        val converter = MillisToMinutesConverter()
        assertEquals(0L, converter.getOffsetMillis(29_999))
        assertEquals(1L, converter.getOffsetMillis(30_000))
        assertEquals(1L, converter.getOffsetMillis(89_999))
        assertEquals(2L, converter.getOffsetMillis(90_000))
    }
}
