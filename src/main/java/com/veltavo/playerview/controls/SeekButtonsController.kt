/*
 * bind finds both buttons in the given view, sets click listeners that dispatch actions and keeps
 * the buttons so release can clear them; a button missing from the layout is skipped.
 */
package com.veltavo.playerview.controls

import android.view.View
import com.veltavo.videoplayer.PlayerViewIds

/**
 * Binds the controls' seek forward and seek back buttons to fast-forward and rewind actions.
 */
class SeekButtonsController(private val playerControlsDispatcher: PlayerControlsDispatcher) : ControlsBinder {

    private var seekButtons: List<View> = emptyList()

    override fun bind(view: View) {
        val forward = view.findViewById<View>(PlayerViewIds.seekForwardButton)
        val back = view.findViewById<View>(PlayerViewIds.seekBackButton)
        forward?.setOnClickListener { playerControlsDispatcher.dispatch(PlayerControlsDispatcher.PlayerAction.FastForward()) }
        back?.setOnClickListener { playerControlsDispatcher.dispatch(PlayerControlsDispatcher.PlayerAction.Rewind()) }
        // A second bind replaces this list, so release then clears only the latest view's buttons.
        seekButtons = listOfNotNull(forward, back)
    }

    override fun release() {
        seekButtons.forEach { it.setOnClickListener(null) }
        seekButtons = emptyList()
    }
}
