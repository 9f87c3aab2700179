/*
 * Declares a component template for link collections: its single renderer inflates the TV links
 * layout into a LinksViewHolder and judges item equality by item groups alone.
 */
package com.veltavo.plus.ui.components.factories.tabbed.links

import android.view.LayoutInflater
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.ui.components.views.tabbed.links.LinksViewHolder

/**
 * Accepts only CollectionType.Link collections, and templateId is passed unchanged to the base
 * template.
 */
class TabbedLinksTemplate(templateId: String) : ComponentTemplate(
    templateId,
    listOf(CollectionType.Link)
) {

    override fun createComponents(): List<ComponentRenderer> {
        return listOf(object : ComponentRenderer(this) {

            // Inflates with attachToRoot false, so the returned view is not added to
            // arguments.parent; the parent only supplies layout params.
            override fun createViewHolderInternal(arguments: ViewArguments): ComponentViewHolder {
                val layoutInflater = LayoutInflater.from(arguments.context)
                return LinksViewHolder(
                    layoutInflater.inflate(
                        R.layout.component_links_tv,
                        arguments.parent,
                        false
                    ), arguments
                )
            }

            // Equality rests wholly on hasSameItemGroups, with no further per-item comparison
            // added here.
            override fun hasEqualItems(componentRenderer: ComponentRenderer): Boolean =
                hasSameItemGroups(componentRenderer)
        })
    }
}
