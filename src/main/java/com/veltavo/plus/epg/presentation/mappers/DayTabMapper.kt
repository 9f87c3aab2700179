/*
 * Builds the day tabs for the programme guide from a page's "day" filter. loadItems walks the page
 * down to that filter's options and turns each option into a DayModel. The option matching the
 * current date gets the injected today text as its label, and every other option gets a short
 * weekday and day-of-month label.
 */
package com.veltavo.plus.epg.presentation.mappers

import com.veltavo.luna.core.models.data.Page
import com.veltavo.plus.epg.presentation.models.DayModel
import com.veltavo.plus.epg.ui.di.EpgDataSource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DayTabMapper(private val labelToday: String) : EpgDataSource {

    override fun getTitle(): String {
        return labelToday
    }

    /**
     * Returns an empty list when the page is null or any step down to the day filter is missing.
     */
    override fun loadItems(page: Page?): List<DayModel> {
        return page?.mapDays() ?: emptyList()
    }

    private fun Page.mapDays(): List<DayModel>? {
        return items.firstOrNull()
            ?.collection
            ?.component
            ?.filters
            ?.firstOrNull { it.id == "day" }
            ?.options
            ?.map { DayModel(label = it.value.formatDayLabel(), filterValue = it.parameter) }
    }

    private fun String.formatDayLabel(): String {
        // The option value is compared as a yyyy-MM-dd string with the current date, so which tab
        // reads as today depends on the device clock and default time zone.
        return if (this == getTodayApiDate()) {
            getTitle()
        } else {
            DATE_FORMAT_API.parse(this)?.let { dayLabelFormat.format(it) }.orEmpty()
        }
    }

    private fun getTodayApiDate(): String = DATE_FORMAT_API.format(Calendar.getInstance().time)

    companion object {
        private val dayLabelFormat = SimpleDateFormat("EEE d", Locale.getDefault())
        private val DATE_FORMAT_API = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
