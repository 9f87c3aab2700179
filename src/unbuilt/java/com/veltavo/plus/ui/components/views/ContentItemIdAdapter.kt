package com.veltavo.plus.ui.components.views

import androidx.leanback.widget.a1
import androidx.leanback.widget.b
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.ui.components.models.CardModel

class ContentItemIdAdapter(presenter: a1) : b(presenter) {
    /**
     * Stable ids come from the item's keyHash; other item types fall back to their position, so
     * those ids change when items move.
     */
    override fun b(position: Int): Long {
        val item = a(position)
        return if (item is CardModel) {
            item.collectionItem.keyHash
        } else if (item is CollectionItem) {
            item.keyHash
        } else {
            position.toLong()
        }
    }
}
