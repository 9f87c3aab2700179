/*
 * A toggle button that, on every global layout pass while attached to a window, points its down
 * and left focus at whichever sibling play or pause control is visible, or takes focus itself when
 * neither is visible and a play-next layout exists but is hidden. The layout listener is added in
 * onAttachedToWindow and removed in onDetachedFromWindow, so updateFocus runs only between those
 * two calls.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatToggleButton
import com.veltavo.discoveryplus.androidtv.R

/**
 * Extends AppCompatToggleButton and listens to its own checked and focus changes; both callbacks are no-ops, so only
 * focus routing below has effect.
 */
class ClosedCaptionToggle : AppCompatToggleButton, CompoundButton.OnCheckedChangeListener,
    View.OnFocusChangeListener {

    /**
     * Kept in a field so the same instance is passed to both add and remove; a new lambda on
     * detach would not match the registered one and the listener would stay on the tree.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateFocus(this@ClosedCaptionToggle) }
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setOnCheckedChangeListener(this)
        onFocusChangeListener = this
    }

    private fun updateFocus(toggle: ClosedCaptionToggle) {
        // Relies on a fixed hierarchy: the parent holds player_play and player_pause, and the
        // grandparent holds play_next_root; either cast fails if a parent is not a ViewGroup.
        val playerControllerLayout = toggle.parent as ViewGroup
        val playerPlayButton = playerControllerLayout.findViewById<View>(R.id.player_play)
        val playerPauseButton = playerControllerLayout.findViewById<View>(R.id.player_pause)
        val parentLayout = playerControllerLayout.parent as ViewGroup
        val nextLayout = parentLayout.findViewById<View?>(R.id.play_next_root)
        // Pause takes priority over play: both visible gives player_pause, only play visible gives
        // player_play. If neither is visible, focus is requested only when play_next_root is found
        // and is INVISIBLE or GONE; if it is missing or visible, nothing changes.
        if (playerPauseButton.visibility == View.VISIBLE || playerPlayButton.visibility == View.VISIBLE) {
            toggle.nextFocusDownId =
                if (playerPauseButton.visibility == View.VISIBLE) R.id.player_pause else R.id.player_play
            toggle.nextFocusLeftId =
                if (playerPauseButton.visibility == View.VISIBLE) R.id.player_pause else R.id.player_play
        } else if (nextLayout != null && nextLayout.visibility != View.VISIBLE) {
            // If there is no “play control” views for the navigation we need to pre select on cc button
            toggle.requestFocus()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = Unit

    override fun onFocusChange(view: View?, hasFocus: Boolean) = Unit

}
