/*
 * Accepts four collection types and yields one renderer that picks an inline or a primary hero
 * card from the renderer's content type. Each call to create a view holder builds a new card view
 * from the engine's context and arguments and wraps it in the matching binder. Renderers never
 * compare as equal, so every update rebinds the card.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentTemplate.ViewArguments
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.presentation.heroes.models.HeroButtonStyle
import com.veltavo.plus.ui.components.views.component.hero.InlineHeroCardView
import com.veltavo.plus.ui.components.views.component.hero.PrimaryHeroCardView
import com.veltavo.luna.core.models.data.CollectionType.CollectionItem as COLLECTION
import com.veltavo.luna.core.models.data.CollectionType.Show as FEATURE
import com.veltavo.luna.core.models.data.CollectionType.Video as ITEM
import com.veltavo.luna.core.models.data.CollectionType.Channel as PROFILE

/**
 * Class to handle the hero template.
 */
class HeroTemplate(templateId: String) : ComponentTemplate(
    templateId,
    listOf(ITEM, FEATURE, COLLECTION, PROFILE)
) {

    /**
     * Always refresh this template.
     */
    fun shouldRefresh(): Boolean = true

    override fun createComponents(): List<ComponentRenderer> {
        return listOf(object : ComponentRenderer(this@HeroTemplate) {

            override fun createViewHolderInternal(arguments: ViewArguments): ComponentViewHolder {

                // contentType is parsed again with HeroButtonStyle.fromId. Only INLINE gets the
                // inline card, and any other result, including null, gets the primary card.
                return when (HeroButtonStyle.fromId(contentType)) {
                    HeroButtonStyle.INLINE -> {
                        InlineHeroBinder(InlineHeroCardView(arguments.context, arguments))
                    }
                    else -> {
                        PrimaryHeroBinder(PrimaryHeroCardView(arguments.context, arguments))
                    }
                }
            }

            override fun hasEqualItems(componentRenderer: ComponentRenderer): Boolean {
                // Always false, so an equality check never skips a rebind.
                return false
            }
        })
    }
}
