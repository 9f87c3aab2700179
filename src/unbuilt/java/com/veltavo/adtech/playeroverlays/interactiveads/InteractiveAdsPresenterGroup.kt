/*
 * Fans each controller call out to a fixed list of presenters in list order. It also keeps the
 * overlay view and the context it was built for.
 */
package com.veltavo.adtech.playeroverlays.interactiveads

import android.content.Context
import com.veltavo.ads.ssai.AdOverlayEvent
import com.veltavo.videoplayer.common.ads.AdEventSource
import com.veltavo.videoplayer.common.core.PlayerObservables
import java.lang.ref.WeakReference

class InteractiveAdsPresenterGroup(
    val contextRef: WeakReference<Context>,
    private val presenters: List<InteractiveAdsController>
) : InteractiveAdsController {
    private var overlayView: InteractiveAdsOverlayView? = null

    override fun <V> bindPlayer(
        player: V
    ) where V : PlayerObservables, V : AdEventSource {
        presenters.forEach { it.bindPlayer(player) }
    }

    override fun handleAdEvent(event: AdOverlayEvent?) {
        presenters.forEach { it.handleAdEvent(event) }
    }

    override fun setOverlayView(overlayView: InteractiveAdsOverlayView) {
        this.overlayView = overlayView
        presenters.forEach { it.setOverlayView(overlayView) }
    }

    override fun showOverlay() {
        // The stored view reference is cleared before every presenter is told to show.
        overlayView = null
        presenters.forEach { it.showOverlay() }
    }

    override fun hideOverlay() {
        presenters.forEach { it.hideOverlay() }
    }

}
