/*
 * Shows player controls again after an overlay, picking one of three injected visibility handlers
 * by overlay type. Both server-side ad types share one handler, interactive ads and play-next each
 * have their own, and every other type is only logged, so nothing is shown for it.
 */
package com.veltavo.overlay

import com.veltavo.playerview.controls.visibility.ControlsVisibilityListener
import com.veltavo.playerview.controls.visibility.ControlsVisibilityOverlay
import com.veltavo.playerview.controls.visibility.VisibilityController
import com.veltavo.utils.log.Logger

class OverlayStateRestorer(
    private val serverSideAdsPlayerControlsVisibility: ControlsVisibilityListener,
    private val playNextControlsVisibility: ControlsVisibilityOverlay,
    private val interactiveAdsPlayerControlsVisibility: VisibilityController
) {

    fun restoreVisibility(overlayType: OverlayInfo.OverlayType) {
        when (overlayType) {
            OverlayInfo.OverlayType.SERVER_SIDE_AD,
            OverlayInfo.OverlayType.SERVER_SIDE_AD_CAST -> serverSideAdsPlayerControlsVisibility.showViewsIfHidden()
            OverlayInfo.OverlayType.INTERACTIVE_AD -> interactiveAdsPlayerControlsVisibility.showViewsIfHidden()
            OverlayInfo.OverlayType.PLAY_NEXT -> playNextControlsVisibility.showViewsIfHidden()
            else -> {
                Logger.logMessage("Visibility state restoration isn't been handled for overlay type $overlayType")
            }
        }
    }
}
