package com.veltavo.plus.ui.components.views

import androidx.leanback.widget.DiffCallback as k
import androidx.leanback.widget.ListRow as l0
import androidx.leanback.widget.ObjectAdapter as p0

object ItemDiffUtil {
// Rows count as the same when their adapters hold equal items at every position.
val diffCallback = object : k<l0>() {
    // Identity and content checks both use the same element-wise adapter comparison.
    override fun areItemsTheSame(oldItem: l0, newItem: l0): Boolean {
        return areAdaptersEqual(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: l0, newItem: l0): Boolean {
        return areAdaptersEqual(oldItem, newItem)
    }

    private fun areAdaptersEqual(
        oldItem: l0,
        newItem: l0
    ) = if (newItem.adapter.size() == oldItem.adapter.size()) {
        areAdapterItemsEqual(newItem.adapter, oldItem.adapter)
    } else {
        false
    }

    private fun areAdapterItemsEqual(
        newAdapter: p0,
        oldAdapter: p0
    ): Boolean {
        // Items are compared with equals, index by index, and the first mismatch ends the check.
        for (index in 0 until newAdapter.size()) {
            if (newAdapter.get(index) != oldAdapter.get(index)) {
                return false
            }
        }
        return true
    }
}
}
