/*
 * Tells DiffUtil how two snapshots of channel items relate, so a RecyclerView adapter gets
 * targeted move, change, insert and remove updates instead of a full rebind.
 */
package com.veltavo.plus.ui.components.views.contentgrid

import androidx.recyclerview.widget.DiffUtil
import com.veltavo.plus.presentation.list.models.ListChannelItem

internal class ContentGridDiffCallback(
    private val oldListItemModelsList: List<ListChannelItem>,
    private val newListItemModelsList: List<ListChannelItem>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldListItemModelsList[oldItemPosition] == newListItemModelsList[newItemPosition]

    /**
     * Identity needs both id and collectionId to match, so the same id under another collection is
     * treated as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldListItemModelsList[oldItemPosition].id == newListItemModelsList[newItemPosition].id &&
            oldListItemModelsList[oldItemPosition].collectionId ==
            newListItemModelsList[newItemPosition].collectionId

    override fun getNewListSize() = newListItemModelsList.size

    override fun getOldListSize() = oldListItemModelsList.size
}
