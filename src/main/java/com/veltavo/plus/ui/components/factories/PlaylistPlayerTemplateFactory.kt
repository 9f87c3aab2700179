/*
 * Maps the "playlist-player" component name to a fresh PlaylistPlayerTemplate for each template
 * id.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate

class PlaylistPlayerTemplateFactory : ComponentFactory("playlist-player") {

    override fun createComponent(templateId: String): ComponentTemplate {
        return PlaylistPlayerTemplate(templateId)
    }
}
