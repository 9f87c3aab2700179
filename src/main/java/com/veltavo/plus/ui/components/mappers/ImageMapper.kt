/*
 * Builds an Image from an Image-kind collection item, filling gaps in title and description from
 * the component renderer; invoke only forwards to toImageModel. Other kinds go to logNullError.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer

object ImageMapper : Function3<ComponentRenderer, CollectionItem, Boolean, Image?> {

    override fun invoke(
        componentRenderer: ComponentRenderer,
        item: CollectionItem,
        itemOverride: Boolean,
    ): Image? = toImageModel(componentRenderer, item, itemOverride)

    /**
     * The source URL is kept only when itemOverride is true and is null otherwise. Title falls
     * back from the item's title, to a non-blank image title, to the renderer's displayTitle. For
     * example, with the item title null and the image title "  ", ifBlank turns it into null, so
     * displayTitle is used. Description follows the same chain, ending at displayName.
     */
    fun toImageModel(
        componentRenderer: ComponentRenderer,
        item: CollectionItem,
        itemOverride: Boolean,
    ): Image? = when (item.resolveKind) {
        is CollectionType.Image -> {
            val image = item.image
            // Inside run, the bare title and description refer to the item's own values.
            item.run {
                Image(
                    id = image?.id,
                    alias = image?.alias,
                    height = image?.height,
                    width = image?.width,
                    kind = image?.kind,
                    src = if (itemOverride) image?.src else null,
                    name = image?.name,
                    cropCenter = image?.cropCenter,
                    title = title
                        ?: image?.title?.ifBlank { null } ?: componentRenderer.displayTitle,
                    description = description
                        ?: image?.description?.ifBlank { null } ?: componentRenderer.displayName
                )
            }
        }
        else -> logNullError(item.resolveKind, "Image")
    }
}
