/*
 * Connects a player to the adapter. Once an overlay view is set, bindPlayer sends mapped player
 * events into the adapter and relays the adapter's ad events back to the player, toggling the
 * view's spinner along the way. hideOverlay ends both subscriptions, releases the adapter and
 * drops the view.
 */
package com.veltavo.adtech.playeroverlays.interactiveads.brightline.presenter

import com.veltavo.ads.ssai.AdOverlayEvent
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.extensions.addTo as addToComposite
import com.veltavo.adtech.common.models.brightline.BrightLineException
import com.veltavo.adtech.playeroverlays.interactiveads.InteractiveAdsController
import com.veltavo.adtech.playeroverlays.interactiveads.InteractiveAdsOverlayView
import com.veltavo.adtech.playeroverlays.interactiveads.brightline.adapter.BrightlineAdapter
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.common.ads.AdEventSource
import com.veltavo.videoplayer.common.ads.event.AdEvent
import com.veltavo.videoplayer.common.core.PlayerObservables
import io.reactivex.disposables.CompositeDisposable

internal class BrightLinePresenter(
    private val brightLineAdapter: BrightlineAdapter,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.computation()
) : InteractiveAdsController {

    private val disposables = CompositeDisposable()
    private var overlayView: InteractiveAdsOverlayView? = null

    override fun <V : PlayerObservables> bindPlayer(player: V) where V : AdEventSource {
        // Clearing first drops the streams of any player bound before. Without an overlay view
        // nothing new is subscribed, so setOverlayView has to come first.
        disposables.clear()
        overlayView?.let { view ->

            mapBrightLinePresenterEvents(player, view)
                .subscribe { forwardEvent(this, it) }
                .addTo(disposables)

            // Adapter events are moved to the main thread before the spinner is toggled
            // and the event is passed on to the player.
            brightLineAdapter.adEventsSubject
                .observeOn(schedulerProvider.mainThread())
                .subscribe { forwardPlayerEvent(this, player, it) }
                .addToComposite(disposables)
        }
    }

    override fun hideOverlay() {
        disposables.dispose()
        brightLineAdapter.release()
        overlayView = null
    }

    override fun setOverlayView(overlayView: InteractiveAdsOverlayView) {
        this.overlayView = overlayView
    }

    override fun showOverlay() {
        overlayView = null
    }

    override fun onSsaiEvent(e: AdOverlayEvent) {}

    companion object {
        private fun forwardEvent(self: BrightLinePresenter, event: BrightLinePresenterEvent) {
            self.brightLineAdapter.presenterEventsSubject.onNext(event)
        }

        private fun forwardPlayerEvent(
            self: BrightLinePresenter,
            player: PlayerObservables,
            event: AdEvent
        ) {
            // AdSkipped shows the spinner and AdSelectorCompleted hides it; an AdError hides it
            // only when it carries an ad-load error. Every event, handled here or not, then
            // reaches the player's ad subject.
            when (event) {
                is AdEvent.AdSkipped -> self.overlayView?.showSpinner()
                is AdEvent.AdSelectorCompleted -> self.overlayView?.hideSpinner()
                is AdEvent.AdError -> {
                    if (event.exception is BrightLineException.BrightLineAdLoadError) {
                        self.overlayView?.hideSpinner()
                    }
                }
                else -> { // do no thing
                }
            }
            (player as AdEventSource).adEventSubject.onNext(event)
        }
    }

    /**
     * The adapter calls the core on Idle, presents the overlay on PlayerStateChange, and hands the
     * creative and provider to the core on ShowAd.
     */
    sealed class BrightLinePresenterEvent {
        object Idle : BrightLinePresenterEvent()

        data class PlayerStateChange(
            val isFullScreen: Boolean,
            val view: InteractiveAdsOverlayView
        ) : BrightLinePresenterEvent()

        data class ShowAd(
            val provider: String,
            val creative: String,
            val view: InteractiveAdsOverlayView,
            val adMetaData: AdMetaData
        ) : BrightLinePresenterEvent() {
            /**
             * isSelector marks a selector ad; for such an ad the adapter emits AdSkipped, so the
             * spinner shows until AdSelectorCompleted arrives.
             */
            data class AdMetaData(
                val adSlotEndTimeInStreamMs: Long,
                val isSelector: Boolean
            )
        }
    }
}
