/*
 * Registers the "schedule" component. It accepts template ids that match a ScheduleStyle key,
 * which currently is only "basic" in any case, and builds a ScheduleTemplate for video
 * collections. The template's single renderer creates a DayTabsView from the context, item click
 * listener and parent page view in the view arguments, and wraps it in a ScheduleHolder. On
 * binding, the holder hands the whole renderer to the view, not a section model.
 */
package com.veltavo.plus.sportsschedule.television.ui.components.factories

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.sportsschedule.television.ui.components.views.DayTabsView

class ScheduleTemplateFactory : ComponentFactory(id = "schedule") {

    override fun createComponent(templateId: String): ComponentTemplate = ScheduleTemplate(templateId, listOf(CollectionType.Video))

    override fun supportsTemplate(templateId: String): Boolean = ScheduleStyle.fromId(templateId) != null

    class ScheduleTemplate(id: String, contentTypes: List<CollectionType>) : ComponentTemplate(id, contentTypes) {
        override fun createComponents(): List<ComponentRenderer> = listOf(
            object : ComponentRenderer(this) {
                override fun createViewHolderInternal(arguments: ViewArguments): ComponentViewHolder {
                    val context = arguments.context
                    val itemClickListener = arguments.itemClickListener
                    val parent = arguments.parent

                    return ScheduleHolder(
                        widget = DayTabsView(
                            context = context,
                            clickListener = itemClickListener,
                            parentPageView = parent
                        )
                    )
                }
            }
        )
    }

    class ScheduleHolder(private val widget: DayTabsView) : ComponentViewHolder(widget) {
        /**
         * Each bind forwards the renderer unchanged; how it is read is left to
         * DayTabsView.bindComponentRenderer.
         */
        override fun bind(componentRenderer: ComponentRenderer) {
            widget.bindComponentRenderer(componentRenderer)
        }
    }
}
