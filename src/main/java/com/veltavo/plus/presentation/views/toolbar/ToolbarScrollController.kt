/*
 * Follows a RecyclerView's vertical scrolling to hide or show a toolbar and keeps the focused item
 * scrolled into view. attach moves the scroll listener onto the new list, takes the list's current
 * offset as the starting point and feeds it to ToolbarFadeState. Each scroll event then, when
 * fading is on, switches the toolbar's visibility at a fixed offset. It also scrolls to the
 * focused child's adapter position, which in turn updates the fade state and the list's
 * translation. detach removes the listener and resets the stored translation.
 */
package com.veltavo.plus.presentation.views.toolbar

import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.newCommons.isTelevision
import com.veltavo.plus.presentation.views.StaggeredScrollHelper

/**
 * ToolbarScrollController is responsible for hiding the toolbar during scrolling.
 * */
internal class ToolbarScrollController(private val toolbar: Toolbar) {

    var recyclerView: RecyclerView? = null
        private set
    /**
     * Vertical offset in pixels, seeded in attach and then advanced by each dy the list reports.
     */
    var scrollOffset: Int = 0

    var fadeEnabled: Boolean = false
        private set

    private val fadeState = ToolbarFadeState()

    private val toolbarShown = MutableLiveData<Boolean>()

    private var scrollListener = object : RecyclerView.OnScrollListener() {

        private val scroller: StaggeredScrollHelper = StaggeredScrollHelper(toolbar.context)

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (fadeEnabled) {
                // The offset is clamped at zero and the toolbar hides past 90; for example offset
                // 80 plus dy 20 gives 100, which hides it, and a dy of -200 then gives -100, which
                // is clamped to 0 and shows it again.
                scrollOffset += dy
                scrollOffset = scrollOffset.coerceAtLeast(0)
                if (scrollOffset > 90) {
                    toolbar.visibility = View.INVISIBLE
                } else toolbar.visibility = View.VISIBLE
            }
            val focusedChild = recyclerView.focusedChild
            // Null when nothing in the list has focus; otherwise this is an adapter position,
            // which RecyclerView reports as -1 when it has none.
            val child = if (focusedChild == null) null else recyclerView.getChildAdapterPosition(focusedChild)
            scrollToFocusedChild(recyclerView, scroller, child)
        }
    }

    private val fadeThreshold: Float by lazy {
        toolbar.context.resources.getDimension(R.dimen.toolbar_fading_threshold)
    }

    private val animationDuration: Long by lazy {
        toolbar.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    private val translationAnimator: ObjectAnimator by lazy {
        ToolbarAnimator.animateTranslationY(
            toolbar,
            toolbar.y,
            fadeState::resetPosition
        )
    }

    /**
     * A position above zero means focus has left the first item, so the toolbar is marked shown
     * and, on non-TV devices with fading off, the list is pushed down by the toolbar's height.
     * Zero or -1 undoes both changes.
     */
    private fun updateToolbarVisibility(recyclerView: RecyclerView, focusedChild: Int) {
        if (focusedChild > 0) {
            if (!fadeEnabled) {
                if (!recyclerView.context.isTelevision()) {
                    recyclerView.translationY = toolbar.height.toFloat()
                }
            }
            fadeState.setVisible(true)
            toolbarShown.setValue(true)
        } else {
            fadeState.resetPosition()
            if (!fadeEnabled) {
                if (!recyclerView.context.isTelevision()) {
                    recyclerView.translationY = 0f
                }
            }
            toolbarShown.setValue(false)
        }
    }

    /**
     * The listener is removed from the previous list first so that the old list no longer drives
     * this toolbar. The list's current offset then goes through onScrolled with forceShow set to
     * true.
     */
    fun attach(content: RecyclerView, fadeEnabled: Boolean) {
        this.fadeEnabled = fadeEnabled
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = content
        this.recyclerView?.addOnScrollListener(scrollListener)
        scrollOffset = content.computeVerticalScrollOffset()
        fadeState.onScrolled(scrollOffset, true)
        fadeState.setVisible(true)
    }

    private val scrollOffsetListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollOffset += dy
            fadeState.onScrolled(scrollOffset, false)
        }
    }

    fun scrollToFocusedChild(
        recyclerView: RecyclerView,
        scroller: StaggeredScrollHelper,
        focusedChild: Int?
    ) {
        if (focusedChild == null) return
        val viewPosition = focusedChild

        // A focused ConstraintLayout child skips both scroll paths, but toolbar visibility is
        // still updated below.
        val isStaggeredGridWithSpacing =
            recyclerView.layoutManager?.focusedChild is ConstraintLayout

        // Staggered grids scroll through the helper; any other layout manager uses the list's own
        // scrollToPosition.
        if (!isStaggeredGridWithSpacing && viewPosition >= 0 &&
            recyclerView.layoutManager is StaggeredGridLayoutManager
        ) {
            val layoutManger = recyclerView.layoutManager as StaggeredGridLayoutManager
            scroller.scrollToPosition(layoutManger, viewPosition)
        } else {
            if (!isStaggeredGridWithSpacing && viewPosition >= 0) {
                recyclerView.scrollToPosition(viewPosition)
            }
        }

        updateToolbarVisibility(recyclerView, focusedChild)
    }

    fun detach() {
        // The list reference is kept after detach; calling attach again removes the listener from
        // that list a second time before switching.
        recyclerView?.removeOnScrollListener(scrollListener)
        fadeState.resetPosition()
    }

    companion object
}
