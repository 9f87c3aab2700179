/*
 * Implements the interactive ads controller with empty hooks; only hideOverlay does work,
 * completing inputEvents and outputEvents and disposing disposables.
 */
package com.veltavo.adtech.playeroverlays.interactiveads.innovid.presenter

import com.veltavo.ads.ssai.AdOverlayEvent
import com.veltavo.adtech.playeroverlays.interactiveads.InteractiveAdsController
import com.veltavo.adtech.playeroverlays.interactiveads.InteractiveAdsOverlayView
import com.veltavo.videoplayer.common.ads.AdEventSource
import com.veltavo.videoplayer.common.core.PlayerObservables
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.c

class InnovidPresenter : InteractiveAdsController {

    private val inputEvents = c.e<Any>()
    private val outputEvents = c.e<Any>()
    private val disposables = CompositeDisposable()

    override fun showOverlay() {
    }

    override fun onAdBreak(adBreakEvent: AdOverlayEvent) {
    }

    override fun hideOverlay() {
        inputEvents.onComplete()
        outputEvents.onComplete()
        // After dispose, disposables disposes anything added later at once, so subscriptions added
        // after hideOverlay never stay active.
        disposables.dispose()
    }

    override fun setOverlayView(view: InteractiveAdsOverlayView) {
    }

    /**
     * Subscribes to nothing, so player events are ignored.
     */
    override fun <V> attach(player: V) where V : PlayerObservables, V : AdEventSource {
    }
}
