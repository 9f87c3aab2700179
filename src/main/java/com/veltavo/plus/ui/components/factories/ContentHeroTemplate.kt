/*
 * Accepts six collection types and yields a single renderer whose view holder is a
 * ContentHeroBinder wrapped around a new ItemDetailHeroComponentView. The renderer's contentType
 * is passed to the binder as its template id, and the binder compares it with the HERO player
 * style. The loaded state is worked out from the first item alone, and refreshing is always
 * requested.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentTemplate.ViewArguments
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.core.models.data.CollectionType.CollectionItem as COLLECTION
import com.veltavo.luna.core.models.data.CollectionType.Show as FEATURE
import com.veltavo.luna.core.models.data.CollectionType.Video as ITEM
import com.veltavo.luna.core.models.data.CollectionType.Image as PAGE
import com.veltavo.luna.core.models.data.CollectionType.Channel as PROFILE
import com.veltavo.luna.core.models.data.CollectionType.Taxonomy as TAXONOMY
import com.veltavo.plus.ui.components.views.component.hero.ItemDetailHeroComponentView

/**
 * Class that handles the showing of a content hero tile.
 */
class ContentHeroTemplate(templateId: String) : ComponentTemplate(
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
     * Reports loaded only when the first item's type is Show, and it is false for an empty list.
     * The setter ignores writes, so nothing outside can change this value.
     */
    override var loaded: Boolean
        get() = componentItems.firstOrNull()?.type is FEATURE
        set(_) = Unit

    override fun createComponents(): List<ComponentRenderer> {
        return listOf(object : ComponentRenderer(this@ContentHeroTemplate) {
            // Always false, so renderers are never treated as equal and their items are rebound on
            // every update.
            override fun hasEqualItems(componentRenderer: ComponentRenderer): Boolean {
                return false
            }

            // The view receives this template, the engine's click listener and the view arguments,
            // while contentType becomes the binder's templateId.
            override fun createViewHolderInternal(arguments: ViewArguments): ComponentViewHolder {
                return ContentHeroBinder(
                    arguments.context,
                    ItemDetailHeroComponentView(
                        arguments.context,
                        itemDetailHeroComponent = this@ContentHeroTemplate,
                        clickListener = arguments.itemClickListener,
                        arguments = arguments
                    ),
                    contentType
                )
            }
        })
    }

    /**
     * Always refresh this template.
     */
    override val shouldRefresh: Boolean get() = true
}
