/*
 * View holder that turns a component renderer into a primary schedule section and hands it to the
 * schedule view.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.binders

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.sportsschedule.main.ui.components.mappers.ScheduleVideoMapper
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleSection
import com.veltavo.plus.sportsschedule.main.ui.components.views.ScheduleComponentView
import java.util.Date

internal class ScheduleSecondaryBinder(
    private val widget: ScheduleComponentView,
) : ComponentViewHolder(widget) {

    override fun bind(componentRenderer: ComponentRenderer) {
        val items = ScheduleVideoMapper(LatestItemMapper()).map(componentRenderer)
        // Only the first item sets the date. If it has no video or no schedule start, later items
        // are not checked and the current time is used, so the section always gets a date.
        val date = componentRenderer.items.firstOrNull()?.video?.scheduleStart ?: Date()
        widget.bind(ScheduleSection.ScheduleSectionPrimary(date, items, componentRenderer))
    }
}
