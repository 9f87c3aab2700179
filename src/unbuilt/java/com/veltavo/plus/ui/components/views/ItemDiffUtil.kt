package com.veltavo.plus.ui.components.views

import androidx.leanback.widget.k
import androidx.leanback.widget.l0
import androidx.leanback.widget.p0

// Rows count as the same when their adapters hold equal items at every position.
val diffCallback = object : k<l0>() {
    // Identity and content checks both use the same element-wise adapter comparison.
    override fun a(oldItem: l0, newItem: l0): Boolean {
        return areAdaptersEqual(oldItem, newItem)
    }

    override fun b(oldItem: l0, newItem: l0): Boolean {
        return areAdaptersEqual(oldItem, newItem)
    }

    private fun areAdaptersEqual(
        oldItem: l0,
        newItem: l0
    ) = if (newItem.d().o() == oldItem.d().o()) {
        areAdapterItemsEqual(newItem.d(), oldItem.d())
    } else {
        false
    }

    private fun areAdapterItemsEqual(
        newAdapter: p0,
        oldAdapter: p0
    ): Boolean {
        // Items are compared with equals, index by index, and the first mismatch ends the check.
        for (index in 0 until newAdapter.o()) {
            if (newAdapter.a(index) != oldAdapter.a(index)) {
                return false
            }
        }
        return true
    }
}
