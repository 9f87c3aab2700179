/*
 * Holds a title string taken from a collection item: for a show, channel or video it is the src of
 * the image that findDefault picks from that entity's images, and otherwise it is empty.
 */
package com.veltavo.plus.ui.components.views

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType as CollectionItemKind
import com.veltavo.plus.ui.components.utils.findDefault

class ContentTitleState {

    var title: String = ""
        private set

    /**
     * A null item, a null or other kind, findDefault returning null, or a null src each leave
     * title as an empty string.
     */
    fun updateTitle(collectionItem: CollectionItem?) {
        title = when (collectionItem?.resolveKind) {
            CollectionItemKind.Show -> {
                collectionItem?.show?.images.findDefault()?.src.orEmpty()
            }
            CollectionItemKind.Channel -> {
                collectionItem?.channel?.images
                    .findDefault()?.src.orEmpty()
            }
            CollectionItemKind.Video -> {
                collectionItem?.video?.images.findDefault()?.src.orEmpty()
            }
            else -> ""
        }
    }
}
