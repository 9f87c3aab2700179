package com.veltavo.plus.epg.ui.views

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * Returns null when there is no holder for the position; true only means a focus attempt was
 * posted, not that focus was gained.
 */
fun RecyclerView.tryRestoreFocus(direction: Int, itemViewFocusRect: Rect?, scrollPosition: Int): Boolean? =
    findViewHolderForAdapterPosition(scrollPosition)?.let {
        // Posted so focus is requested after the pending layout pass.
        post {
            restoreFocus(this, scrollPosition, it, direction, itemViewFocusRect)
        }

        true
    }

private fun restoreFocus(view: RecyclerView, scrollPosition: Int, holder: RecyclerView.ViewHolder, direction: Int, itemViewFocusRect: Rect?) {
    view.scrollToPosition(scrollPosition)

    holder.itemView.requestFocus(direction, itemViewFocusRect)
}
