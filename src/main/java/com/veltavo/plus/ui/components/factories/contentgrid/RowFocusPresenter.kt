/*
 * A leanback ListRowPresenter that, on each bind, keeps the row view and its HorizontalGridView
 * and sets the grid's horizontal spacing. When focus handling is enabled, key events save the
 * grid's selected position into the shared ItemCountProvider, and the row restores that position
 * when it gains focus. Otherwise the grid's window alignment is pinned to a fixed pixel offset. A
 * pending search, flagged on SearchDboardFragment, resets the saved position to the first item.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import android.view.KeyEvent
import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.fragments.SearchDboardFragment

/**
 * A focus zoom factor of 0 (ZOOM_FACTOR_NONE) means focused items are not zoomed by the presenter.
 */
class RowFocusPresenter(
    private val focusListener: ComponentRenderer.ItemCountProvider,
    private val attachFocusListener: Boolean,
    private val horizontalSpacing: Int,
    private val windowAlignmentOffset: Int
) : ListRowPresenter(0) {
    /**
     * Only the most recently bound row is kept, so a presenter shared by several rows tracks just
     * the last one.
     */
    private var gridView: HorizontalGridView? = null
    private var rowViewHolder: ListRowView? = null

    /**
     * Exposes the last bound grid as a RecyclerView, or null before any bind.
     */
    val recyclerView: RecyclerView?
        get() = gridView

    override fun onBindRowViewHolder(viewHolder: RowPresenter.ViewHolder?, item: Any?) {
        // super runs first so the row view and its grid exist before they are read here.
        super.onBindRowViewHolder(viewHolder, item)

        // A holder whose view is not a ListRowView leaves both fields null, and the setup below
        // then does nothing.
        rowViewHolder = (viewHolder?.view as? ListRowView)
        gridView = rowViewHolder?.gridView?.apply {
            horizontalSpacing = this@RowFocusPresenter.horizontalSpacing
        }

        if (attachFocusListener) {
            attachFocusHandlers(viewHolder)
        } else {
            rowViewHolder?.gridView?.apply {
                // Percents of 0 put both the window key and the item key at their start edges, so
                // the selected item's start lines up windowAlignmentOffset pixels into the grid.
                windowAlignmentOffsetPercent = 0f
                setWindowAlignmentOffset(this@RowFocusPresenter.windowAlignmentOffset)
                itemAlignmentOffsetPercent = 0f
            }
        }
    }

    fun attachFocusHandlers(viewHolder: RowPresenter.ViewHolder?) {
        // Returning false leaves the key unconsumed, so the grid still moves its selection.
        viewHolder?.setOnKeyListener { view, keyCode, keyEvent ->
            // Report the selected position on left, or on right once the key is released
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.action == KeyEvent.ACTION_UP)
            ) {
                // The provider's itemCount is reused here to hold a selected index, not a count.
                gridView?.selectedPosition?.let { focusListener.itemCount = it }
            }
            false
        }

        rowViewHolder?.let { holder ->
            holder.isFocusable = true
            // the row takes the focus before its children and hands it on to the grid
            holder.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            holder.setOnFocusChangeListener { _, hasFocus ->
                gridView?.let { gridView ->
                    if (hasFocus) {
                        // Stopping the scroll and cancelling animations first keeps an in-flight
                        // scroll from moving the selection that is set below.
                        gridView.stopScroll()
                        Presenter.cancelAnimationsRecursive(gridView)
                        // A pending search resets the saved position to 0 once and clears the
                        // flag, so later focus changes restore the saved position again.
                        if (SearchDboardFragment.isSearchActive) {
                            focusListener.itemCount = 0
                            SearchDboardFragment.isSearchActive = false
                        }
                        this@RowFocusPresenter.gridView?.adapter?.let { adapter ->
                            val itemCount = adapter.itemCount
                            // The saved index is clamped to the last item, so with 5 items a saved
                            // 7 selects 4. With an empty adapter this gives -1.
                            gridView.selectedPosition =
                                if (focusListener.itemCount < itemCount) focusListener.itemCount else itemCount - 1
                        }

                        // Focus then moves from the row itself into the grid, which shows the
                        // restored selection.
                        gridView.requestFocus()
                    }
                }
            }
        }
    }
}
