/*
 * Handles "hero" templates, accepting only ids that HeroButtonStyle.fromId recognises.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.presentation.heroes.models.HeroButtonStyle

/**
 * Factory to produce hero tiles.
 */
class HeroFactory : ComponentFactory("hero") {
    override fun supportsTemplate(templateId: String): Boolean = HeroButtonStyle.fromId(templateId) != null

    override fun createComponent(templateId: String): ComponentTemplate = when (HeroButtonStyle.fromId(templateId)) {
        // PRIMARY and INLINE styles get a HeroTemplate, and every other recognised style gets a
        // ContentHeroTemplate.
        HeroButtonStyle.PRIMARY,
        HeroButtonStyle.INLINE -> HeroTemplate(templateId)
        else -> ContentHeroTemplate(templateId)
    }
}
