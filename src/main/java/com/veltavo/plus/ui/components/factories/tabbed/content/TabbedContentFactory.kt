/*
 * Registers under the tabbed-content base id and creates a TabbedContentTemplate for any template
 * id it is asked for.
 */
package com.veltavo.plus.ui.components.factories.tabbed.content

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate

/**
 * Factory for the tabbed content template.
 */
class TabbedContentFactory : ComponentFactory(TABBED_CONTENT_BASE_ID) {
    override fun createComponent(templateId: String): ComponentTemplate = TabbedContentTemplate(templateId)

    companion object {
        const val TABBED_CONTENT_BASE_ID = "tabbed-content"
    }
}
