/*
 * Supplies a Leanback DiffCallback for ListRow objects that answers identity and content the same
 * way, by comparing the rows' adapters position by position.
 */
package com.veltavo.plus.ui.components.views

import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

object ItemDiffUtil {
// Rows count as the same when their adapters hold equal items at every position.
val diffCallback = object : DiffCallback<ListRow>() {
    override fun areItemsTheSame(oldItem: ListRow, newItem: ListRow): Boolean {
        return areAdaptersEqual(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: ListRow, newItem: ListRow): Boolean {
        return areAdaptersEqual(oldItem, newItem)
    }

    // Sizes are compared first so the loop below never reads past the end of the old adapter; rows
    // with 2 and 3 items are unequal before any item is checked.
    private fun areAdaptersEqual(
        oldItem: ListRow,
        newItem: ListRow
    ) = if (newItem.adapter.size() == oldItem.adapter.size()) {
        areAdapterItemsEqual(newItem.adapter, oldItem.adapter)
    } else {
        false
    }

    private fun areAdapterItemsEqual(
        newAdapter: ObjectAdapter,
        oldAdapter: ObjectAdapter
    ): Boolean {
        for (index in 0 until newAdapter.size()) {
            // Items are compared with equals, so adapters holding [A, B] and [B, A] already differ
            // at index 0.
            if (newAdapter.get(index) != oldAdapter.get(index)) {
                return false
            }
        }
        return true
    }
}
}
