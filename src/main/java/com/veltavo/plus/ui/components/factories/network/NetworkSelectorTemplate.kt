/*
 * Declares a template for video, show, link and channel collections whose single renderer borrows
 * its view holder from a freshly built MyListTemplateRow.
 */
package com.veltavo.plus.ui.components.factories.network

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.ui.components.factories.MyListTemplateRow

/**
 * Template for the network selector, rendered by the first renderer of [MyListTemplateRow].
 */
class NetworkSelectorTemplate(
    templateId: String
) : ComponentTemplate(
    templateId,
    listOf(
        CollectionType.Video,
        CollectionType.Show,
        CollectionType.Link,
        CollectionType.Channel
    )
) {
    override fun createComponents(): List<ComponentRenderer> {
        return listOf(
            object : ComponentRenderer(this) {
                // Each call builds a new MyListTemplateRow for the current contentType and
                // delegates to its first renderer; an empty component list would make first()
                // throw NoSuchElementException.
                override fun createViewHolderInternal(arguments: ViewArguments): ComponentViewHolder {
                    return MyListTemplateRow(contentType)
                        .components
                        .first()
                        .createViewHolderInternal(arguments)
                }
            }
        )
    }
}
