package scrolling

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls a list to an adapter position; a position outside the list (such as -1 before the
 * first item) leaves it where it is.
 */
object RecyclerScrollHelper {
    fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        val count = recyclerView.adapter?.itemCount ?: 0
        if (position in 0 until count) {
            recyclerView.smoothScrollToPosition(position)
        }
    }
}
