/*
 * View holder that maps a component renderer's items to schedule video models and binds them to
 * the schedule view as a secondary section.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.binders

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.sportsschedule.main.ui.components.mappers.ScheduleVideoMapper
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleSection
import com.veltavo.plus.sportsschedule.main.ui.components.views.ScheduleComponentView
import java.util.Date

internal class ScheduleSectionBinder(
    private val widget: ScheduleComponentView,
) : ComponentViewHolder(widget) {

    override fun bind(componentRenderer: ComponentRenderer) {
        val items = ScheduleVideoMapper(LatestItemMapper()).map(componentRenderer)
        // The date comes from the first item alone. An empty list, a missing video or a missing
        // start time all fall back to the current time.
        val date = componentRenderer.items.firstOrNull()?.video?.scheduleStart ?: Date()
        widget.bind(ScheduleSection.ScheduleSectionSecondary(date, items, componentRenderer))
    }
}
