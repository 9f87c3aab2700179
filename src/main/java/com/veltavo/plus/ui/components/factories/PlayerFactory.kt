/*
 * Handles "player" templates that PlayerStyle.fromId accepts. The basic style maps to
 * PlayerBasicTemplate and the hero style to ContentHeroTemplate.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.ui.components.factories.player.PlayerStyle
import timber.log.Timber

/**
 * Factory that will produce the video player that plays video content.
 */
class PlayerFactory : ComponentFactory("player") {
    override fun supportsTemplate(templateId: String): Boolean {
        return PlayerStyle.fromId(templateId) != null
    }

    override fun createComponent(templateId: String): ComponentTemplate {
        return when {
            templateId == PlayerStyle.BASIC.styleName -> PlayerBasicTemplate(templateId)
            templateId == PlayerStyle.HERO.styleName -> ContentHeroTemplate(templateId)
            else -> {
                // Any other accepted style is logged at debug level and falls back to the basic
                // template.
                Timber.d("Unknown player template!")
                PlayerBasicTemplate(templateId)
            }
        }
    }
}
