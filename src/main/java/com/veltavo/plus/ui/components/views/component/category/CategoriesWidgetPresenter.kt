/*
 * Binds a renderer's items to a CategoriesWidget, turning each item into a CategoriesWidgetModel
 * that records its list index, which becomes its tab position.
 */
package com.veltavo.plus.ui.components.views.component.category

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder

class CategoriesWidgetPresenter(val widget: CategoriesWidget) :
    ComponentViewHolder(
        widget
    ) {
    override fun bind(componentRenderer: ComponentRenderer) {
        widget.bindData(
            componentRenderer.items.mapIndexed { position, item ->
                CategoriesWidgetModel(item, componentRenderer.pageTitle, componentRenderer, position)
            }
        )
    }
}
