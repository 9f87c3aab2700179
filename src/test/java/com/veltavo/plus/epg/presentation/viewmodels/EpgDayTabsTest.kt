/*
 * Feeds the guide's parent view model pages whose only collection carries a day filter. It checks
 * the day tabs the model builds, the direction selectDay reports relative to today, and that the
 * chosen day is restored after a second page. Days are yyyy-MM-dd strings relative to the current
 * date. The main looper is idled after each newPage so that whatever the model posts there has run
 * before the assertions.
 */
package com.veltavo.plus.epg.presentation.viewmodels

import android.os.Looper
import com.veltavo.luna.core.models.data.Collection
import com.veltavo.luna.core.models.data.Component
import com.veltavo.luna.core.models.data.Filter
import com.veltavo.luna.core.models.data.FilterOption
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.PageItem
import com.veltavo.luna.core.models.data.Pagination
import com.veltavo.plus.epg.presentation.mappers.DayTabMapper
import com.veltavo.plus.epg.presentation.models.EpgParentDimensions
import com.veltavo.plus.epg.presentation.providers.SlotLayout
import com.veltavo.plus.infrastructure.date.api.DateFormats
import com.veltavo.plus.kotlin.coroutines.providers.DefaultCoroutineDispatchers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guide's day tabs: the days a page offers with today under its label, which way a chosen day lies, and the choice kept across a reload. */
@RunWith(RobolectricTestRunner::class)
class EpgDayTabsTest {
    private val api = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Gives a date in the filter options' format, offset from today: -1, 0 and 1 give yesterday,
     * today and tomorrow.
     */
    private fun day(offset: Int): String = api.format(Calendar.getInstance().apply { add(Calendar.DATE, offset) }.time)

    /**
     * The page has one item, whose collection's component has a single "day" filter. Each option
     * uses the day string for all three of its fields.
     */
    private fun page(vararg days: String) = Page(
        null, null, null, null, null, null, null, null, null, null, null, null,
        items = listOf(
            PageItem(
                null, null, null, null, null,
                Collection(
                    null, null, null, null, null, null, null, null, emptyList(), null, null, null,
                    Component("guide", "epg-content", listOf(Filter("day", days.map { FilterOption(it, it, it) }, false, emptyList())), null),
                    null, "", Pagination(1, 1, 1), null, null, null, null, null, null, null,
                ),
                null, null, null, null, null, emptyList(),
            ),
        ),
        hints = emptyList(),
    )

    @Test
    fun todayIsLabelledAndTheChosenDaySurvivesAReloadByItsLabel() {
        val dispatchers = DefaultCoroutineDispatchers()
        val formats = object : DateFormats {
            override fun getDateFormat(): DateFormat = api
            override fun getTimeFormat(): DateFormat = api
        }
        // The day-tab mapper's today label is "Today", and the tick view model is given the same
        // dispatchers.
        val viewModel = EpgParentPageViewModel(formats, SlotLayout(30, 10f), EpgParentDimensions(), DayTabMapper("Today"), dispatchers, TickViewModel(dispatchers))
        val picked = mutableListOf<String>()
        // Each callback records the direction it stands for: the first a later day, the second an
        // earlier one, the third today.
        val selection = EpgParentPageViewModel.DaySelection({ picked += "future" }, { picked += "past" }, { picked += "today" })

        val first = viewModel.newPage(page(day(-1), day(0), day(1)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(day(-1), day(0), day(1)), first.dayLabelFilterMap.map { it.filterValue })
        // Only today's tab carries the label. With yesterday listed first, today sits at index 1,
        // which is also the initially selected index.
        assertEquals("Today", first.dayLabelFilterMap[1].label)
        assertEquals(1, viewModel.getSelectedDayIndex())

        // Indices 0, 1 and 2 over yesterday, today and tomorrow give past, today and future in
        // that order.
        viewModel.selectDay(0, selection)
        viewModel.selectDay(1, selection)
        viewModel.selectDay(2, selection)
        assertEquals(listOf("past", "today", "future"), picked)

        // The reloaded page starts at today. The last choice was index 2, tomorrow, which now sits
        // at index 1, so the selected index is expected to follow that day rather than keep the
        // old position.
        viewModel.newPage(page(day(0), day(1), day(2)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, viewModel.getSelectedDayIndex())
    }
}
