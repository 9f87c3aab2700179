package com.veltavo.plus.ui.components.factories.contentgrid

import androidx.leanback.widget.DiffCallback
import com.veltavo.plus.ui.components.models.CardModel

/**
 * The row's item diff: a card is the same item when its collection item's key is, and unchanged when it is equal.
 */
class ItemBridge : DiffCallback<CardModel>() {
    override fun areItemsTheSame(oldItem: CardModel, newItem: CardModel): Boolean =
        oldItem.collectionItem.key == newItem.collectionItem.key

    override fun areContentsTheSame(oldItem: CardModel, newItem: CardModel): Boolean = oldItem == newItem
}
