/*
 * Supplies stable item ids for a Leanback adapter: card models and collection items use their
 * collection item's keyHash, and any other item falls back to its position index.
 */
package com.veltavo.plus.ui.components.views

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.ui.components.models.CardModel

class ContentItemIdAdapter(presenter: Presenter) : ArrayObjectAdapter(presenter) {
    override fun getId(position: Int): Long {
        val item = get(position)
        return if (item is CardModel) {
            item.collectionItem.keyHash
        } else if (item is CollectionItem) {
            item.keyHash
        } else {
            position.toLong()
        }
    }
}
