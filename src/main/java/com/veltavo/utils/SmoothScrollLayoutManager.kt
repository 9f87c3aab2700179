/*
 * LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller at a fixed speed of
 * 1000 ms per inch, converted to pixels with the display density.
 */
package com.veltavo.utils

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * [LinearLayoutManager] implementation that enables smooth-scrolling to a [RecyclerView] position.
 */
class SmoothScrollLayoutManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns the scroll delta position for an "ideal" offset toward the target.
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Uses the layout manager's own orientation and layout direction to point toward
                // the target.
                return this@SmoothScrollLayoutManager.computeScrollVectorForPosition(targetPosition)
            }

            // Calculate the speed of the smooth scroll.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Example: at 320 dpi this is 3.125 ms per pixel, so 320 pixels take one second.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }
        // The target must be set before starting, or the scroller has nowhere to go.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 1000f
    }
}
