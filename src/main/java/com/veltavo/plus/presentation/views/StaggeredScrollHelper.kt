/*
 * Smoothly scrolls a staggered grid to an adapter position, reusing one vertical smooth scroller.
 * scrollToPosition sets the target on the shared scroller and hands it to the layout manager to
 * start. The scroller takes its direction from the layout manager, moves at a density-scaled fixed
 * speed and aligns the target with the top.
 */
package com.veltavo.plus.presentation.views

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredScrollHelper(context: Context) {
    val scroller: RecyclerView.SmoothScroller = VerticalSmoothScroller(context)

    fun scrollToPosition(layoutManager: StaggeredGridLayoutManager, position: Int) {
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)
    }

    companion object {
        private class VerticalSmoothScroller(context: Context) : LinearSmoothScroller(context) {
            /**
             * Points toward the target position, as reported by the layout manager.
             */
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
                (layoutManager as? RecyclerView.SmoothScroller.ScrollVectorProvider)
                    ?.computeScrollVectorForPosition(targetPosition)

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Returns milliseconds per pixel. At 320 dpi this is about 0.234 ms, so a 1000 px
                // scroll takes about 235 ms.
                return 75f / displayMetrics.densityDpi
            }

            override fun getVerticalSnapPreference(): Int {
                // -1 is SNAP_TO_START, so the target's top edge lines up with the list's top.
                return -1
            }
        }
    }
}
