/*
 * Declares the tabbed content template for video, show, taxonomy, article and channel collections,
 * with one renderer that wraps a TabbedContentDetailComponentTV in a TabbedContentSeasonComponent.
 */
package com.veltavo.plus.ui.components.factories.tabbed.content

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.ui.components.views.tabbedcontent.TabbedContentDetailComponentTV

/**
 * Template for [TabbedContentDetailComponentTV].
 */
class TabbedContentTemplate(
    templateId: String
) : ComponentTemplate(
    templateId,
    listOf(
        CollectionType.Video,
        CollectionType.Show,
        CollectionType.Taxonomy,
        CollectionType.Article,
        CollectionType.Channel
    )
) {
    override val shouldRefresh: Boolean = true

    override fun createComponents(): List<ComponentRenderer> {
        return listOf(
            object : ComponentRenderer(this) {
                // Each view holder gets a new detail view, given the renderer's id as its season
                // id.
                override fun createViewHolderInternal(arguments: ViewArguments): ComponentViewHolder =
                    TabbedContentSeasonComponent(
                        TabbedContentDetailComponentTV(
                            arguments = arguments,
                            seasonId = getRendererId()
                        )
                    )

                // Always returning false means this renderer's items are never reported as equal
                // to another renderer's.
                override fun hasEqualItems(componentRenderer: ComponentRenderer) = false
            }
        )
    }
}
