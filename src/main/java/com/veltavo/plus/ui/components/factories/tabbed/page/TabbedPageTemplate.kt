/*
 * Declares a link-collection template whose one renderer inflates the genre tabs layout and hands
 * the view, the view arguments and the tabsContainer flag to a TabbedPageViewHolder.
 */
package com.veltavo.plus.ui.components.factories.tabbed.page

import android.view.LayoutInflater
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageViewHolder

/**
 * Renders tabbed page tabs with the genre tabs layout.
 *
 * @property tabsContainer - passed on to the view holder.
 */
class TabbedPageTemplate(
    templateId: String,
    private val tabsContainer: Boolean = false
) : ComponentTemplate(templateId, listOf(CollectionType.Link)) {

    override fun createComponents(): List<ComponentRenderer> {

        // It does not override hasEqualItems, so the base class comparison applies.
        return listOf(object : ComponentRenderer(this) {
            override fun createViewHolderInternal(arguments: ViewArguments): ComponentViewHolder {
                val layoutInflater = LayoutInflater.from(arguments.context)
                // The view is inflated with attachToRoot false, so it is not yet in
                // arguments.parent, and the flag fixed at construction goes to every view holder
                // this renderer creates.
                return TabbedPageViewHolder(
                    layoutInflater.inflate(
                        R.layout.component_genre_tabs,
                        arguments.parent,
                        false
                    ),
                    arguments,
                    tabsContainer
                )
            }
        })
    }
}
