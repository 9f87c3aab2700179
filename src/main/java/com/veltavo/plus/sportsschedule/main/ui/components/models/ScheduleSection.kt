/*
 * Holds the data one schedule section view needs: a date, the schedule video models and the
 * renderer they came from, split into primary and secondary variants that share these fields.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.models

import com.veltavo.luna.templateengine.ComponentRenderer
import java.util.Date

sealed class ScheduleSection(
    val date: Date,
    val items: List<ScheduleVideoModel>,
    val componentRenderer: ComponentRenderer,
) {
    class ScheduleSectionPrimary(
        date: Date,
        items: List<ScheduleVideoModel>,
        componentRenderer: ComponentRenderer,
    ) : ScheduleSection(date, items, componentRenderer)

    class ScheduleSectionSecondary(
        date: Date,
        items: List<ScheduleVideoModel>,
        componentRenderer: ComponentRenderer,
    ) : ScheduleSection(date, items, componentRenderer)
}
