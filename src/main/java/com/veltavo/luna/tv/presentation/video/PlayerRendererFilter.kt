/*
 * Reduces a renderer list to one basic player renderer when the list holds one, so that renderer
 * is shown alone.
 */
package com.veltavo.luna.tv.presentation.video

import com.veltavo.luna.presentation.interfaces.TemplateTransformer
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.enums.TemplateStyle

class PlayerRendererFilter : TemplateTransformer {

    // Matches a player renderer without content type or with the basic style
    private val playerFilter: ((ComponentRenderer) -> Boolean) = { componentRenderer ->
        componentRenderer.templateId == "player" &&
            (componentRenderer.contentType.isEmpty() || componentRenderer.contentType == TemplateStyle.BASIC.value)
    }

    /**
     * Only the first match is kept, so [banner, player(basic), player(basic)] becomes [player].
     * With no match, including an empty list, the same list instance is returned.
     */
    override fun transform(componentRenderers: List<ComponentRenderer>): List<ComponentRenderer> =
        componentRenderers.firstOrNull { this.playerFilter(it) }?.let { listOf(it) }
                ?: componentRenderers
}
