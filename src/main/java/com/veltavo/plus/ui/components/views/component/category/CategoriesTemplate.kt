/*
 * Declares a taxonomy-collection template whose single sticky renderer builds a CategoriesWidget
 * inside a CategoriesWidgetPresenter, and routes each chosen category node to the view arguments'
 * item-click listener.
 */
package com.veltavo.plus.ui.components.views.component.category

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder

class CategoriesTemplate(templateId: String) :
    ComponentTemplate(templateId, listOf(CollectionType.Taxonomy)) {

    override fun createComponents(): List<ComponentRenderer> {
        return listOf(CategoriesComponent(this))
    }

    class CategoriesComponent(template: CategoriesTemplate) : ComponentRenderer(template) {
        init {
            setSticky(true)
        }

        override fun createViewHolderInternal(arguments: ComponentTemplate.ViewArguments): ComponentViewHolder {
            return CategoriesWidgetPresenter(CategoriesWidget(arguments.context, arguments = arguments) {
                // The renderer itself is passed as the source, so the listener gets this renderer
                // together with the selected TaxonomyNode.
                arguments.itemClickListener.onItemSelected(this, it)
            })
        }
    }
}
