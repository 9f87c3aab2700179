/*
 * Registers under the id "tabbed-page" and builds a TabbedLinksTemplate for each template id it is
 * given.
 */
package com.veltavo.plus.ui.components.factories.tabbed.links

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate

internal class TabbedPageFactory : ComponentFactory("tabbed-page") {
    override fun createComponent(templateId: String): ComponentTemplate =
        TabbedLinksTemplate(templateId)
}
