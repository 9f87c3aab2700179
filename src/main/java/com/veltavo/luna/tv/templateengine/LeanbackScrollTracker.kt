/*
 * Turns selection and scroll events from a leanback vertical grid into LiveData streams. A
 * child-selected listener maps the selected position to a ContentState. A scroll listener
 * publishes each vertical delta and records whether the grid is moving. Detaching, scrolling to a
 * position and enabling do nothing on TV.
 */
package com.veltavo.luna.tv.templateengine

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.presentation.ContentState
import com.veltavo.luna.core.models.presentation.ScrolledData
import com.veltavo.luna.templateengine.scroll.ScrollController
import com.veltavo.newCommons.SingleEventLiveData

class LeanbackScrollTracker : ScrollController {

    private val positionData = SingleEventLiveData<ContentState>()
    private val scrollInfoData = MutableLiveData<ScrolledData>()
    private var scrolling: Boolean = false
    private var scrollPosition: Int = 0

    override fun observeScrollState(): LiveData<ContentState> = positionData

    override fun observeScrollEvents(): LiveData<ScrolledData> = scrollInfoData

    override fun isScrollable(): Boolean = scrolling

    override fun attachRecycler(recyclerView: RecyclerView) {
        // The cast throws ClassCastException if a plain RecyclerView is passed.
        val gridView: VerticalGridView = recyclerView as VerticalGridView
        gridView.setOnChildSelectedListener { parent: ViewGroup?, _: View?, position: Int, _: Long ->
            val itemCount = gridView.adapter?.itemCount ?: 0
            // Branches are checked in order. With 10 items, position 0 gives Initial, 9 gives
            // Loaded, 8 gives Retrying, 7 gives Failed, and 1–6 give Refreshing. With 3 items,
            // position 0 also equals itemCount - 3 but gives Initial. With no adapter, itemCount
            // is 0.
            val state = when (position) {
                0 -> {
                    ContentState.Initial
                }
                itemCount - 1 -> {
                    ContentState.Loaded
                }
                itemCount - 2 -> {
                    ContentState.Retrying
                }
                itemCount - 3 -> {
                    ContentState.Failed
                }
                else -> {
                    ContentState.Refreshing
                }
            }
            positionData.value = state
        }
        gridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only the vertical delta is forwarded; dx is dropped.
                scrollInfoData.value = ScrolledData(dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Both dragging and settling count as scrolling, which isScrollable reports until
                // the state returns to idle.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

    }

    override fun detachRecycler(recyclerView: RecyclerView) {
        // not implemented for TV
    }

    override fun scrollToPosition(position: Int) {
        //not implemented for TV
    }

    override fun getScrollOffset(): Int = scrollPosition

    override fun setEnabled(enabled: Boolean) {
        // not implemented for TV
    }


}
