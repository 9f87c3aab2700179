package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentTemplate.ViewArguments
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.core.models.data.SingletonParcelable.COLLECTION
import com.veltavo.luna.core.models.data.SingletonParcelable.FEATURE
import com.veltavo.luna.core.models.data.SingletonParcelable.ITEM
import com.veltavo.luna.core.models.data.SingletonParcelable.PAGE
import com.veltavo.luna.core.models.data.SingletonParcelable.PROFILE
import com.veltavo.luna.core.models.data.SingletonParcelable.TAXONOMY
import com.veltavo.plus.ui.components.views.component.hero.ItemDetailHeroComponentView

/**
 * Class that handles the showing of a content hero tile.
 */
internal class ContentHeroTemplate(templateId: String) : ComponentTemplate(
    templateId,
    listOf(
        ITEM,
        FEATURE,
        COLLECTION,
        PROFILE,
        TAXONOMY,
        PAGE
    )
) {

    /**
     * Counts as loaded only when the first item is a FEATURE; an empty list is never loaded.
     */
    override fun isLoaded(): Boolean = componentItems.firstOrNull()?.type is FEATURE

    override fun createComponents(): List<ComponentRenderer> {
        return listOf(object : ComponentRenderer(this@ContentHeroTemplate) {
            // Always false, so every refresh rebinds the hero instead of reusing the previous
            // binding.
            override fun hasEqualItems(componentRenderer: ComponentRenderer): Boolean {
                return false
            }

            override fun createViewHolder(arguments: ViewArguments): ComponentViewHolder {
                // contentType is passed as the binder's templateId, which decides whether channels
                // get a play button.
                return ContentHeroBinder(
                    arguments.context,
                    ItemDetailHeroComponentView(
                        arguments.context,
                        componentTemplate = this@ContentHeroTemplate,
                        itemClickListener = arguments.itemClickListener,
                        componentViewArguments = arguments
                    ),
                    contentType
                )
            }
        })
    }

    /**
     * Always refresh this template.
     */
    override fun shouldRefresh(): Boolean = true
}
