/*
 * Keeps focus inside the EPG time bar grid and turns edge moves into scrolls. focusSearch filters
 * candidates by direction and returns null for disallowed ones. dispatchUnhandledMove then scrolls
 * one item past the focused one, or on a down move focuses the view with id mainViewPager under
 * the parent. When focus enters with FOCUS_DOWN, requestFocus posts focus to the middle laid-out
 * child.
 */
package com.veltavo.plus.epg.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.common.ui.television.SideNavConstraintLayout
import com.google.android.material.tabs.TabLayout
import scrolling.RecyclerScrollHelper

class EpgTimeBarHorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalGridView(context, attrs) {

    override fun focusSearch(focused: View, direction: Int): View? {
        val result = super.focusSearch(focused, direction)
        if (result != null) {
            return when (direction) {
                View.FOCUS_LEFT -> {
                    // Skip views that can't take focus and tab views
                    if (!result.isFocusable || result is TabLayout.TabView) null else result
                }
                View.FOCUS_RIGHT -> {
                    // Only text items held by this grid may take focus
                    val holder = findContainingViewHolder(result)
                    if (holder == null || result !is TextView) {
                        null
                    } else {
                        result
                    }
                }
                View.FOCUS_DOWN -> {
                    // Focus may not move down to the side nav
                    if (result is SideNavConstraintLayout) {
                        null
                    } else {
                        result
                    }
                }
                else -> result
            }
        }
        return result
    }

    override fun dispatchUnhandledMove(focused: View, direction: Int): Boolean {
        // If focus isn't held by an item of this grid, the move is consumed with no action.
        val holder = findContainingViewHolder(focused) ?: return true
        when (direction) {
            View.FOCUS_LEFT -> {
                // Scrolls to the neighbour of the focused item; e.g. focus at 4 scrolls to 3 on
                // left and to 5 on right.
                RecyclerScrollHelper.scrollToPosition(this, holder.adapterPosition - 1)
            }
            View.FOCUS_RIGHT -> {
                RecyclerScrollHelper.scrollToPosition(this, holder.adapterPosition + 1)
            }
            View.FOCUS_DOWN -> {
                // The content view is looked up under the grid's parent, not inside this grid.
                val epgContentView =
                    (this.parent as View).findViewById<View>(R.id.mainViewPager)
                epgContentView.requestFocus()
            }
        }
        // Every direction is consumed, so focus never leaves through the default search.
        return true
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        when (direction) {
            // Focus goes to the middle of the laid-out children; e.g. with 7 children, index 3 is
            // focused on a posted call.
            View.FOCUS_DOWN -> layoutManager?.let { layoutManager ->
                layoutManager.getChildAt(layoutManager.childCount / 2)?.let { view ->
                    view.post {
                        view.requestFocus()
                    }
                }
            }
        }
        // The default request runs now, and the posted focus call then replaces its choice.
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    companion object {
        const val NONE = 0
    }
}
