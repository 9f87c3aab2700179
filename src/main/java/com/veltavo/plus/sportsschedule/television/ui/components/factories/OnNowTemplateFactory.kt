/*
 * Registers the "schedule-content-on-now" component: a template for video collections whose single
 * renderer wraps a new ScheduleRowView in a ScheduleSecondaryBinder. It uses the same row view and
 * arguments as the content factory but a different binder. It does not override supportsTemplate.
 */
package com.veltavo.plus.sportsschedule.television.ui.components.factories

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.sportsschedule.main.ui.components.binders.ScheduleSecondaryBinder
import com.veltavo.plus.sportsschedule.television.ui.components.views.ScheduleRowView

class OnNowTemplateFactory : ComponentFactory(id = "schedule-content-on-now") {
    override fun createComponent(templateId: String): ComponentTemplate = OnNowTemplate(templateId, listOf(CollectionType.Video))
    class OnNowTemplate(id: String, contentTypes: List<CollectionType>) : ComponentTemplate(id, contentTypes) {
        override fun createComponents(): List<ComponentRenderer> = listOf(object : ComponentRenderer(this) {
            override fun createViewHolderInternal(arguments: ViewArguments): ComponentViewHolder = ScheduleSecondaryBinder(
                widget = ScheduleRowView(
                    context = arguments.context,
                    clickListener = arguments.itemClickListener,
                    viewModelStoreOwner = arguments.viewModelStoreOwner,
                ),
            )

            // Always false, so comparing this renderer with any other, even one built from the
            // same template, never reports equal items.
            override fun hasEqualItems(componentRenderer: ComponentRenderer): Boolean = false
        })
    }
}
