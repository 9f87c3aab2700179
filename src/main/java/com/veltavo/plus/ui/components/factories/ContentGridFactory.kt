package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.ui.components.factories.contentgrid.CardTemplate

/**
 * Accepts any template id that CardTemplate recognises, but every accepted id produces the same
 * MyListTemplateRow.
 */
class ContentGridFactory : ComponentFactory("content-grid") {
    override fun supportsTemplate(templateId: String): Boolean = CardTemplate.fromId(templateId) != null

    override fun createComponent(templateId: String): ComponentTemplate = MyListTemplateRow(templateId)
}
