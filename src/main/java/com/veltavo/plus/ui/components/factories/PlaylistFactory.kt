/*
 * Handles "playlist" templates by building a PlayerTemplate for every template id it is given.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate

/**
 * Factory that produces playlist templates.
 */
class PlaylistFactory : ComponentFactory("playlist") {
    override fun createComponent(templateId: String): ComponentTemplate {
        return PlayerTemplate(templateId)
    }
}
