/*
 * Registers the "schedule-show-earlier-cta" component: a template for video collections whose
 * single renderer builds a ScheduleToggleView from the context and ViewModelStoreOwner and wraps
 * it in a ShowEarlierCtaHolder. It does not read the item click listener from the view arguments.
 * It does not override supportsTemplate either.
 */
package com.veltavo.plus.sportsschedule.television.ui.components.factories

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.sportsschedule.television.ui.components.views.ScheduleToggleView

class ShowEarlierCtaFactory : ComponentFactory(id = "schedule-show-earlier-cta") {
    override fun createComponent(templateId: String): ComponentTemplate = ShowEarlierCtaTemplate(templateId, listOf(CollectionType.Video))

    class ShowEarlierCtaTemplate(id: String, contentTypes: List<CollectionType>) : ComponentTemplate(id, contentTypes) {
        override fun createComponents(): List<ComponentRenderer> = listOf(
            object : ComponentRenderer(this) {
                override fun createViewHolderInternal(arguments: ViewArguments): ComponentViewHolder {
                    val context = arguments.context
                    val viewModelStoreOwner = arguments.viewModelStoreOwner

                    return ShowEarlierCtaHolder(
                        ScheduleToggleView(
                            context = context,
                            viewModelStoreOwner = viewModelStoreOwner
                        )
                    )
                }
            }
        )
    }

    class ShowEarlierCtaHolder(private val widget: ScheduleToggleView) : ComponentViewHolder(widget) {
        /**
         * The renderer passed in is not read. Every bind only asks the view to set up its own
         * click listener, so the holder carries no per-item data.
         */
        override fun bind(componentRenderer: ComponentRenderer) {
            widget.bindClickListener()
        }
    }
}
