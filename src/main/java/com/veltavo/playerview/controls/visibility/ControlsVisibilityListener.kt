/*
 * Hides the registered player views while either the server side ad overlay or the server side ad
 * cast overlay is reported visible, and brings them back when it is reported hidden. On a visible
 * status it also makes the separately set overlay view invisible unless the status data is an
 * AdHideEvent. This subscription replaces the base one and starts only through
 * registerAndObserveViews.
 */
package com.veltavo.playerview.controls.visibility

import android.view.View
import com.veltavo.ads.ssai.AdOverlayEvent.AdHideEvent
import com.veltavo.overlay.OverlayEvent.OverlayData
import com.veltavo.overlay.OverlayInfo.OverlayType
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.videoplayer.VideoPlayerController

/**
 * Controls the visibility of player views when the server side ad or server side ad cast
 * is active.
 */
class ControlsVisibilityListener(
    discoveryPlayer: VideoPlayerController,
    extraOverlayRegistry: OverlayStateStore
) : OverlayVisibilityController(discoveryPlayer, extraOverlayRegistry) {

    /**
     * Looked up on first use inside the stream filter, and falls back to -1 when the registry has
     * no cast overlay.
     */
    private val castOverlayIndex: Int by lazy {
        extraOverlayRegistry.findOverlayIdByType(OverlayType.SERVER_SIDE_AD_CAST) ?: -1
    }

    private var overlayView: View? = null

    override val overlayType: OverlayType = OverlayType.SERVER_SIDE_AD

    fun setOverlayView(overlayView: View) {
        this.overlayView = overlayView
    }

    override fun observeOverlayVisibility() {
        clearDisposables()

        disposables.add(
            discoveryPlayer.overlayVisibleStatus
                .filter { it.index == overlayIndex || it.index == castOverlayIndex }
                .map { Pair(it.enable, it.data) }
                .subscribe { (serverSideAdOverlayVisible, overlayData) ->
                    if (serverSideAdOverlayVisible) {
                        hideViews()
                        hideOverlayViewUnlessSsai(overlayData)
                    } else {
                        // The base showViews restores views only while the registry's current
                        // overlay type is still SERVER_SIDE_AD.
                        showViews()
                    }
                }
        )
    }

    /**
     * Hides the overlay view for any overlay data other than an [AdHideEvent].
     */
    private fun hideOverlayViewUnlessSsai(overlayData: OverlayData?) {
        if (overlayData !is AdHideEvent) {
            overlayView?.visibility = View.INVISIBLE
        }
    }
}
