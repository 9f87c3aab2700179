/*
 * Registers a factory under the "taxonomy-container" key that builds category templates for
 * taxonomy template ids.
 */
package com.veltavo.plus.ui.components.views.component.category

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.presentation.components.taxonomies.TaxonomyType

class TaxonomyContainerComponent : ComponentFactory("taxonomy-container") {

    override fun supportsTemplate(templateId: String): Boolean {
        // Only ids that TaxonomyType.findById resolves are accepted. Each of them gets a
        // CategoriesTemplate.
        return TaxonomyType.findById(templateId) != null
    }

    override fun createComponent(templateId: String): ComponentTemplate {
        return CategoriesTemplate(templateId)
    }
}
