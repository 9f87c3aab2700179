/*
 * Registers under "tabbed-page-tabs-container" and builds a TabbedPageTemplate from the template
 * id alone, leaving tabsContainer at its default false.
 */
package com.veltavo.plus.ui.components.factories.tabbed.page

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate

internal class TabbedPageTabsContainerFactory :
    ComponentFactory("tabbed-page-tabs-container") {
    override fun createComponent(templateId: String): ComponentTemplate =
        TabbedPageTemplate(templateId)
}
