/*
 * Tests how the live-video label is chosen from a start and an end time, relative to a fixed
 * clock. The stub formatter returns a fixed word for each format, so each assertion shows both the
 * label type and which format it used.
 */
package com.veltavo.plus.components.presentation.state.text.time.mappers

import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.infrastructure.date.api.Clock
import com.veltavo.plus.infrastructure.date.api.DateFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.Date

class TimeStampLiveVideoLabelMapperTest {

    private val now: Date = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 10, 12, 0, 0) }.time
    private val formatter = object : DateFormatter {
        override fun formatDate(date: Date) = "date"
        override fun formatTime(date: Date) = "time"
        override fun formatDateTime(date: Date) = "datetime"
    }
    /**
     * The clock always returns the same noon, so results do not depend on when the test runs.
     */
    private val mapper = TimeStampLiveVideoLabelMapper(formatter, Clock { now })

    /**
     * Int times Long is computed as Long; 72 hours gives 259_200_000 ms.
     */
    private fun hoursFromNow(hours: Int): Date = Date(now.time + hours * 3_600_000L)

    @Test
    fun `labels a schedule by where now falls`() {
        assertEquals(TimeText.Unspecified, mapper.createLabel(null, null))
        // Now lies between start and end, so the label is Live with the formatted time.
        assertEquals(TimeText.Live("time"), mapper.createLabel(hoursFromNow(-1), hoursFromNow(1)))
        assertEquals(TimeText.Unspecified, mapper.createLabel(hoursFromNow(-2), hoursFromNow(-1)))
        assertEquals(TimeText.Today("time"), mapper.createLabel(hoursFromNow(3), null))
        // 24 hours on is noon on 11 March, so Tomorrow. 72 hours on falls further out, so Upcoming
        // with the date and time.
        assertEquals(TimeText.Tomorrow("time"), mapper.createLabel(hoursFromNow(24), null))
        assertEquals(TimeText.Upcoming("datetime"), mapper.createLabel(hoursFromNow(72), null))
    }
}
