/*
 * Hides the registered views and turns off the player view's controller while the play next
 * overlay is visible, and restores both when it closes.
 */
package com.veltavo.playerview.controls.visibility

import com.veltavo.overlay.OverlayInfo.OverlayType
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.videoplayer.VideoPlayerController

/**
 * Controls the visibility of player views and the controller for the play next overlay.
 */
class ControlsVisibilityOverlay(
    discoveryPlayer: VideoPlayerController,
    extraOverlayRegistry: OverlayStateStore
) : OverlayVisibilityController(discoveryPlayer, extraOverlayRegistry) {

    override val overlayType = OverlayType.PLAY_NEXT

    override fun hideViews() {
        super.hideViews()
        discoveryPlayer.getPlayerView()?.useController = false
    }

    override fun showViews() {
        super.showViews()
        // This runs even when the base showViews returns early because the current overlay is not
        // PLAY_NEXT.
        discoveryPlayer.getPlayerView()?.useController = true
    }
}
