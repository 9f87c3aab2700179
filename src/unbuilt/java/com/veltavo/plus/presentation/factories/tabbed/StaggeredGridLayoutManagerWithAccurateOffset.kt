/*
 * Records, on each layout pass, the heights of every s-th child, keyed by U(view). These heights
 * give the vertical scroll offset and scroll range. The cache is kept only while state.b() stays
 * the same.
 */
package com.veltavo.plus.presentation.factories.tabbed

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.layoutManager.LunaPageRecyclerLayoutManager
import app.client.core.presentation.widgets.placeholders.PlaceholderView

class StaggeredGridLayoutManagerWithAccurateOffset protected constructor() : LunaPageRecyclerLayoutManager(0, 0) {

    /**
     * The state.b() value at which the height cache was last cleared.
     */
    private var cachedItemCount = 0

    // Heights of the rows, keyed by the adapter position of each row's first item
    private val rowHeightsByPosition: MutableMap<Int, Int> = LinkedHashMap()

    override fun B0(state: RecyclerView.a0?) {
        C = -1
        D = Int.MIN_VALUE
        I = null
        L.b()
        // Cached heights are only valid while the item count stays the same
        if (state == null || state.b() != cachedItemCount) {
            cachedItemCount = state?.b() ?: 0
            rowHeightsByPosition.clear()
        }
        val childCount = B()
        for (i1 in 0 until childCount) {
            if (i1 % s == 0) {
                val view = A(i1)
                if (view != null) {
                    // Placeholder children are stored as 0, so they add no height to the offset or
                    // the range.
                    rowHeightsByPosition[U(view)] = if (view !is PlaceholderView) view.height else 0
                }
            }
        }
    }

    override fun q(state: RecyclerView.a0): Int {
        if (B() == 0) {
            return 0
        }
        val firstView = A(0)
        val firstPosition = if (firstView != null) U(firstView) else 0
        // Starts from the negated y of the first child. For example, with s = 2, U of the first
        // child = 4, heights {0:100, 2:120} and y = -30, the result is 30 + 220 = 250.
        var i = -(if (firstView != null) firstView.y.toInt() else 0)
        for (i2 in 0 until firstPosition) {
            if (i2 % s == 0) {
                val num = rowHeightsByPosition[i2]
                // Keys that were never recorded add 0.
                i += num ?: 0
            }
        }
        return i
    }

    override fun r(state: RecyclerView.a0): Int {
        // The range is the sum of all recorded heights, including rows that are no longer on
        // screen.
        val map = rowHeightsByPosition
        var i = 0
        for (entry in map.entries) {
            i += entry.value
        }
        return i
    }
}
