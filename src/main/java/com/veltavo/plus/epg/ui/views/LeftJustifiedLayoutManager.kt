/*
 * Horizontal layout manager whose smooth scrolls stop with the target item's start edge offset
 * pixels from the list's start.
 */
package com.veltavo.plus.epg.ui.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

public class LeftJustifiedLayoutManager(
    private val appContext: Context,
    public val offset: Int
) : LinearLayoutManager(appContext, HORIZONTAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        startSmoothScroll(LeftJustifiedSmoothScroller(appContext, offset).apply { targetPosition = position })
    }

    private class LeftJustifiedSmoothScroller(
        context: Context,
        private val offset: Int
    ) : LinearSmoothScroller(context) {

        /**
         * Box and snap preference are ignored. For example, viewStart 300 and offset 100 give
         * -200, which moves the item 200 pixels toward the start.
         */
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
            offset - viewStart
    }
}
