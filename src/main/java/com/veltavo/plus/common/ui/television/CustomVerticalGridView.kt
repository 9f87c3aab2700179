package com.veltavo.plus.common.ui.television

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.leanback.widget.VerticalGridView
import com.veltavo.newCommons.activity.findRootView
import timber.log.Timber

@Deprecated("Use layout focus parameters instead")
open class CustomVerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalGridView(context, attrs, defStyleAttr) {

    /**
     * Holds the selection last acted on by a DPAD_DOWN press, so the same position is not scrolled
     * to twice while idle.
     */
    var lastSelectedPosition: Int = 0
    var autoScrollEnabled = true
    /**
     * Stays -1 until set, so focusNextUpView never matches a real selected position until then.
     */
    var effectiveStartPosition = -1

    fun findEffectiveStartView(): View? {
        return layoutManager?.findViewByPosition(effectiveStartPosition)
    }

    fun focusNextUpView() {
        // Only when the effective start position is selected, focus moves to the next-up view.
        if (selectedPosition == effectiveStartPosition) {
            // Any exception from looking up the hosting view is logged and swallowed, so the key
            // press is simply ignored.
            try {
                val parentActivity = FragmentManager.findFragment<Fragment>(this)
                parentActivity.view?.findViewById<View>(nextFocusUpId)?.requestFocus()
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // While auto-scroll is on, every DPAD_DOWN press returns false here without
                // reaching the grid, and scrolling happens only through scrollToPosition.
                if (event?.action == KeyEvent.ACTION_DOWN && autoScrollEnabled) {
                    // The key event is handled here and not passed on to the grid
                    if (this.scrollState == SCROLL_STATE_IDLE) {
                        // Acts only when the grid is idle and the selection has moved since the
                        // last press, so repeated presses at one position do nothing.
                        if (this.selectedPosition != lastSelectedPosition) {
                            this.lastSelectedPosition = selectedPosition
                            this.scrollToPosition(this.selectedPosition)
                        }
                    }
                    false
                } else {
                    // Reset the content frame's y position manually.
                    (context as? Activity)?.findRootView()?.findViewById<LinearLayout>(
                        TelevisionViewIds.contentFrame
                    )?.apply { y = 0f }
                    // Runs for DPAD_DOWN releases and whenever auto-scroll is off, after the
                    // content frame's y is put back to 0.
                    super.dispatchKeyEvent(event)
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                // The key event is not passed on to the grid
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    focusNextUpView()
                }
                // Returns false for both press and release; focus moves only through
                // focusNextUpView, which acts on the press alone.
                false
            }
            else -> {
                super.dispatchKeyEvent(event)
            }
        }
    }
}
