/*
 * Registers under the tabbed-component base id, accepts the ids that TabbedPageStyle.fromId
 * resolves, and creates a TabbedPageTemplate for each of them.
 */
package com.veltavo.plus.ui.components.factories.tabbed.component

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.ui.components.factories.tabbed.page.TabbedPageStyle
import com.veltavo.plus.ui.components.factories.tabbed.page.TabbedPageTemplate

/**
 * Creates tabbed page templates for every known [TabbedPageStyle].
 */
class TabbedComponentFactory : ComponentFactory(TABBED_ROW_BASE_ID) {
    override fun supportsTemplate(templateId: String): Boolean =
        TabbedPageStyle.fromId(templateId) != null

    /**
     * Every template built here is flagged as a tabs container, whatever style the id names.
     */
    override fun createComponent(templateId: String): ComponentTemplate =
        TabbedPageTemplate(templateId, tabsContainer = true)

    companion object {
        const val TABBED_ROW_BASE_ID = "tabbed-component"
    }
}
