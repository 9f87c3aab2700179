/*
 * Makes the leanback grid for EPG content rows stop focus at its visible edges and scroll instead.
 * focusSearch stores the adapter position of an off-screen candidate in pendingLeftPosition and
 * returns null. It stores an on-screen candidate in pendingRightPosition and lets focus move. A
 * null result sends the move on to dispatchUnhandledMove, which scrolls to the stored position
 * through flushPendingPosition. On FOCUS_LEFT it first gives that position to
 * PositionSmoothScroller so the item lines up with the channel logo edge. requestFocus picks the
 * child under the logo edge unless a left move is pending.
 */
package com.veltavo.plus.epg.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.common.ui.television.SideNavConstraintLayout
import scrolling.RecyclerScrollHelper
import viewutils.ViewHierarchyUtils

class EpgContentHorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalGridView(context, attrs) {

    /**
     * Alias for the grid, used inside the inner PositionSmoothScroller, where a bare this would
     * mean the snap helper.
     */
    private val self = this
    /**
     * Pixel width of the channel logo column; requestFocus probes at this x, and the scroller
     * aligns items to it.
     */
    private val channelLogoWidth = resources.getDimension(R.dimen.epg_channel_logo_width)
    /**
     * Adapter position of a candidate found beyond a visible edge; focusSearch sets it,
     * flushPendingPosition consumes and clears it, and while it is set requestFocus skips its own
     * target search.
     */
    private var pendingLeftPosition: Int? = null
    /**
     * Adapter position of the last item focus moved to on screen, or that was last scrolled to;
     * dispatchUnhandledMove compares it with 1 to decide whether to hand focus to the side nav.
     */
    private var pendingRightPosition: Int? = null

    /**
     * The snap helper is attached to the grid only while its targetPosition is set.
     */
    private val scroller = PositionSmoothScroller()

    override fun focusSearch(focused: View?, direction: Int): View? {
        val result = super.focusSearch(focused, direction)
        if (result != null) {
            // Each successful search detaches the snap helper first, so a target from an earlier
            // left move can't snap a later scroll.
            scroller.targetPosition = RecyclerView.NO_POSITION
            when (direction) {
                View.FOCUS_RIGHT -> {
                    val holder = findContainingViewHolder(result)
                    // A candidate outside this grid's items is refused, keeping right moves inside
                    // the row.
                    if (holder == null) {
                        return null
                    } else if (result.x + result.width > self.width) {
                        // The candidate's right edge lies past the grid's width, so it is partly
                        // off-screen; e.g. width 1000, x 900 and item width 200 give 1100 > 1000,
                        // so the position is stored and null returned.
                        pendingLeftPosition = holder.adapterPosition
                        return null
                    } else {
                        // The candidate is fully visible, so focus moves normally and the position
                        // is noted as the current one.
                        pendingRightPosition = holder.adapterPosition
                        return result
                    }
                }

                View.FOCUS_LEFT -> {
                    if (result is SideNavConstraintLayout) {
                        // Side nav always allowed to be focused
                        return result
                    } else {
                        val holder = findContainingViewHolder(result)
                        // Any candidate other than the side nav must belong to this grid's items.
                        if (holder == null) {
                            return null
                        } else if (result.x > NONE) {
                            // The candidate starts right of x = 0, so it counts as on screen and
                            // focus may move.
                            pendingRightPosition = holder.adapterPosition
                            return result
                        } else {
                            // An x of 0 or less means the item starts at or past the left edge; it
                            // is stored and the move refused so the grid scrolls it into view.
                            pendingLeftPosition = holder.adapterPosition
                            return null
                        }
                    }
                }
            }
        }
        // Null results and up or down moves pass through unchanged.
        return result
    }

    override fun dispatchUnhandledMove(focused: View, direction: Int): Boolean {
        // If focus isn't held by an item of this grid, the move is consumed without acting.
        val holder = findContainingViewHolder(focused) ?: return true
        when (direction) {
            View.FOCUS_LEFT -> {
                // A further left move leaves the grid for the side nav only when focus is on
                // position 1 and the remembered position is also 1. If no side nav is found, the
                // move is just consumed.
                if (holder.adapterPosition == 1 && pendingRightPosition == 1) {
                    // We have moved back to the first item, so focus the side nav if possible
                    val sideNav = ViewHierarchyUtils.findViewOfType(
                        rootView,
                        SideNavConstraintLayout::class.java
                    ) ?: return true
                    sideNav.requestFocus()
                    return true
                }

                // Setting the target attaches the snap helper, so the scroll in
                // flushPendingPosition ends with that item aligned to the logo edge.
                pendingLeftPosition?.also {
                    // Snap to the stored position
                    scroller.targetPosition = it
                }

                // Scroll to the stored position
                flushPendingPosition()
            }
            View.FOCUS_RIGHT -> {
                // Scroll to the stored position
                flushPendingPosition()
            }
        }
        // Every direction is reported as handled, so focus never leaves the grid through the
        // default path.
        return true
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // While a left move is pending, the default focus request is used unchanged.
        if (pendingLeftPosition != null) {
            return super.requestFocus(direction, previouslyFocusedRect)
        }
        // The probe point is the logo edge on the top row; children are walked from last to first,
        // and the first whose translated bounds contain the point is used.
        val targetX = channelLogoWidth
        val targetY = 0f
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i)
            if (targetX >= view.left + view.translationX &&
                targetX <= view.right + view.translationX &&
                targetY >= view.top + view.translationY &&
                targetY <= view.bottom + view.translationY
            ) {
                val holder = findContainingViewHolder(view) ?: break
                // For a non-focusable item at position 0, the next item is targeted. Otherwise the
                // previous one is targeted and the snap helper armed with it; e.g. a non-focusable
                // item at 5 sets the snap target to 4.
                if (!view.isFocusable) {
                    if (holder.adapterPosition == 0) {
                        scrollToView(view, holder.adapterPosition + 1)
                    } else {
                        val position = holder.adapterPosition - 1
                        scroller.targetPosition = position
                        scrollToView(view, position)
                    }
                    break
                }

                // A focusable item is focused if on screen, or else scrolled to.
                scrollToView(view, holder.adapterPosition)
                break
            }
        }

        // The default request still runs after the posted focus or scroll has been queued.
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    private fun scrollToView(view: View, position: Int) {
        // An x above 0 counts as on screen; posting lets the current focus request finish before
        // the view takes focus.
        if (view.visibility == View.VISIBLE && view.x > NONE) {
            // View is on screen, focus it on the next frame
            view.post {
                view.requestFocus()
            }
        } else {
            // Otherwise scroll to the position
            RecyclerScrollHelper.scrollToPosition(this, position)
        }
    }

    /**
     * Scroll to the view corresponding with the stored pending position
     */
    private fun flushPendingPosition(): View? {
        // The pending position is cleared before scrolling, so each stored position is flushed
        // once; the method returns the grid when it scrolled and null otherwise.
        pendingLeftPosition?.also {
            pendingLeftPosition = null
            RecyclerScrollHelper.scrollToPosition(this, it)
            // Remember it as the last focused position
            pendingRightPosition = it
            return this
        }
        return null
    }

    private inner class PositionSmoothScroller : SnapHelper() {

        /**
         * NO_POSITION detaches the helper from the grid and any other value attaches it, so
         * snapping is only in effect while a target is set.
         */
        var targetPosition: Int = RecyclerView.NO_POSITION
            set(value) {
                field = value
                if (value == RecyclerView.NO_POSITION) {
                    attachToRecyclerView(null)
                } else {
                    attachToRecyclerView(self)
                }
            }

        override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
            // Fling velocity is ignored; the snap always goes to the stored target.
            return targetPosition
        }

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            // Null when the target item isn't laid out, which leaves no view to snap.
            return this@EpgContentHorizontalGridView.findViewHolderForAdapterPosition(targetPosition)?.itemView
        }

        // Align the target view with the right edge of the channel logos
        override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
            // The scroll distance is the view's x minus the logo width; e.g. an x of 500 with a
            // 300px logo column scrolls 200px, so the item starts at the logo edge.
            return intArrayOf(targetView.x.toInt() - channelLogoWidth.toInt(), 0)
        }
    }

    companion object {
        /**
         * The x threshold for deciding whether an item starts on screen.
         */
        const val NONE = 0
    }
}
