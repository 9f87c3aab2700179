package com.veltavo.playerview.controls.visibility

import com.veltavo.overlay.OverlayInfo.OverlayType
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.videoplayer.VideoPlayerController

/**
 * Hides the registered views and disables the player controller while the given overlay
 * (an interactive ad by default) is active.
 */
class VisibilityController(
    discoveryPlayer: VideoPlayerController,
    extraOverlayRegistry: OverlayStateStore,
    overlayType: OverlayType = OverlayType.INTERACTIVE_AD
) : OverlayVisibilityController(discoveryPlayer, extraOverlayRegistry) {

    override val overlayType = overlayType

    override fun hideViews() {
        // The controller is turned off before the views are hidden.
        discoveryPlayer.getPlayerView()?.useController = false
        super.hideViews()
    }

    override fun showViews() {
        super.showViews()
        // Runs even when super kept the views hidden because the overlay check failed.
        discoveryPlayer.getPlayerView()?.useController = true
    }

}
