/*
 * Registers the "schedule-content" component with the template engine. It accepts any template id
 * that ScheduleLayout.fromId recognises and builds a ContentTemplate for video collections. That
 * template yields one renderer. When the engine asks the renderer for a view holder, the renderer
 * builds a ScheduleRowView from the context, item click listener and ViewModelStoreOwner in the
 * view arguments, and wraps it in a ScheduleSectionBinder.
 */
package com.veltavo.plus.sportsschedule.television.ui.components.factories

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.sportsschedule.main.ui.components.binders.ScheduleSectionBinder
import com.veltavo.plus.sportsschedule.main.ui.components.factories.ScheduleLayout
import com.veltavo.plus.sportsschedule.television.ui.components.views.ScheduleRowView

class ContentTemplateFactory : ComponentFactory(id = "schedule-content") {

    /**
     * The id is passed on unchecked; only supportsTemplate compares it against ScheduleLayout.
     */
    override fun createComponent(templateId: String): ComponentTemplate = ContentTemplate(templateId, listOf(CollectionType.Video))

    class ContentTemplate(id: String, contentTypes: List<CollectionType>) : ComponentTemplate(id, contentTypes) {
        override fun createComponents(): List<ComponentRenderer> = listOf(
            object : ComponentRenderer(this) {
                // A new row view is built on every call, so each view holder owns its own widget.
                override fun createViewHolderInternal(arguments: ViewArguments): ComponentViewHolder {
                    val context = arguments.context
                    val itemClickListener = arguments.itemClickListener
                    val viewModelStoreOwner = arguments.viewModelStoreOwner

                    return ScheduleSectionBinder(
                        ScheduleRowView(
                            context = context,
                            clickListener = itemClickListener,
                            viewModelStoreOwner = viewModelStoreOwner
                        ),
                    )
                }
            }
        )
    }

    /**
     * Returns true only when ScheduleLayout.fromId finds a match for the id, and false when it
     * returns null.
     */
    override fun supportsTemplate(templateId: String): Boolean = ScheduleLayout.fromId(templateId) != null
}
