/*
 * Produces a copy of a page for a chosen day. The page component takes the new id. In every nested
 * collection, the epg-content and schedule-content components get the day value appended to their
 * mandatoryParams.
 */
package com.veltavo.plus.epg.presentation.mappers

import com.veltavo.luna.core.models.data.Collection as Collection2
import com.veltavo.luna.core.models.data.Component
import com.veltavo.luna.core.models.data.Page

class PageFilterMapper(private val newPageId: String, private val page: Page?) {

    /**
     * Returns null when no page was given. Only second-level collections are searched for the
     * components.
     */
    fun filterByDay(dayFilter: String): Page? {
        return page?.copy(
            component = page.component?.copy(id = newPageId),
            items = page.items.map { item ->
                item.copy(collection = item.collection?.filterSection(dayFilter))
            }
        )
    }

    private fun Collection2.filterSection(dayFilterValue: String): Collection2? {
        return copy(
            items = items.map { item ->
                item.copy(
                    collection = item.collection?.copy(
                        component = item.collection?.component?.withDayFilter(dayFilterValue)
                    )
                )
            }
        )
    }

    private fun Component.withDayFilter(dayFilterValue: String): Component {
        // Only these two components receive the day filter; others pass through untouched.
        return when (id) {
            "epg-content", "schedule-content" -> copy(
                mandatoryParams = mandatoryParams.joinFilters(dayFilterValue)
            )
            else -> this
        }
    }

    /**
     * A null or blank value yields just the day value. Otherwise the two are comma-joined, so "x"
     * with "y" becomes "x,y".
     */
    private fun String?.joinFilters(value: String): String {
        return if (isNullOrBlank()) value else "$this,$value"
    }
}
