package com.veltavo.plus.sportsschedule.main.presentation.providers

import com.veltavo.luna.core.models.data.CollectionFilter
import com.veltavo.luna.core.models.data.FilterOption

import java.text.SimpleDateFormat
import java.util.Locale

import org.joda.time.LocalDate

class ScheduleDayProvider(
    private val labelToday: String,
    private val options: List<FilterOption>
) {

    fun createDayBarTabs(): List<DayBarTab> {
        return options.map {
            val currentApiDate =
                CollectionFilter(it.parameter).parseParameters()["pf[day]"] as String? ?: ""
            // An option with an empty or missing "pf[day]" value is not parsed, as an empty string
            // is not a valid date; its tab is today's, as the schedule treats a page without a day.
            if (currentApiDate.isEmpty()) return@map DayBarTab(labelToday, currentApiDate, it.parameter)
            val date = apiDateFormat.parse(currentApiDate)
            val tabLabel = if (net.danlew.android.joda.DateUtils.isToday(LocalDate.fromDateFields(date))) {
                labelToday
            } else {
                labelDateFormat.format(date.time)
            }
            DayBarTab(tabLabel, currentApiDate, it.parameter)
        }
    }

    /**
     * mandatoryParam keeps the option's raw parameter so the tab can send it back unchanged.
     */
    data class DayBarTab(val tabLabel: String, val apiDate: String, val mandatoryParam: String)

    companion object {
        /**
         * This is shared and public; SimpleDateFormat is not thread-safe, so concurrent calls must
         * not use it.
         */
        val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        private val labelDateFormat = SimpleDateFormat("EEE d", Locale.getDefault())
    }
}
