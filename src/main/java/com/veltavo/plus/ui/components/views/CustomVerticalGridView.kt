/*
 * Re-snaps a leanback vertical grid to its current selection when the D-pad down key is pressed,
 * and otherwise resets a sticky layout in the host activity before normal handling. The state that
 * persists between key events is the last position it scrolled to.
 */
package com.veltavo.plus.ui.components.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.LinearLayout
import androidx.leanback.widget.VerticalGridView
import com.veltavo.discoveryplus.androidtv.R

class CustomVerticalGridView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : VerticalGridView(context, attributeSet, 0) {
    /**
     * Last selection snapped to, so repeated key presses on the same row don't scroll again.
     */
    private var lastScrollPosition: Int = 0
    var stickyEnabled: Boolean = true

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (event.action == KeyEvent.ACTION_DOWN && stickyEnabled) {
                    // Example: selectedPosition 3, lastScrollPosition 0 records 3 and scrolls; a
                    // second press while still on 3 does nothing.
                    if (scrollState == SCROLL_STATE_IDLE && selectedPosition != lastScrollPosition) {
                        lastScrollPosition = selectedPosition
                        scrollToPosition(selectedPosition)
                    }
                    // The key-down is reported as unhandled and is not passed to super, so the
                    // grid's own key handling doesn't see it.
                    false
                } else {
                    (context as? Activity)?.run {
                        findViewById<LinearLayout?>(R.id.stickyLayout)?.y =
                            0F
                    }
                    super.dispatchKeyEvent(event)
                }
            }
            else -> super.dispatchKeyEvent(event)
        }
    }
}
