/*
 * Connects Cast receiver playback to the local player's ad handling. Each playing event publishes
 * the mapped ad breaks to player.adsSubject. Each position update is checked against
 * castInteractor.isPlayingAd(), and AdRollStart or AdRollEnd is emitted only when that state
 * changes. The subscription starts in init, is cleared on ON_STOP and is rebuilt on ON_START, but
 * those hooks run only after observeLifecycle has been called.
 */
package com.veltavo.cast.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.cast.CastMappers
import com.veltavo.player.cast.ads.AdBreak
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.utils.addTo
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.plugin.ads.AdPayload2
import io.reactivex.disposables.CompositeDisposable

/**
 * A handler to send Cast ad events and ad cue points to the internal Shared Player.
 */
class CastAdsHandler(
        private val player: VideoPlayerController,
        private val castInteractor: CastInteractor
) : LifecycleObserver {

    private var lifecycle: Lifecycle? = null
    /**
     * Is true while an AdRollStart has been emitted without a matching AdRollEnd, so position
     * updates emit events only on a change of ad state.
     */
    private var adBreakActive = false

    private val disposables = CompositeDisposable()

    init {
        subscribeToCastEvents()
    }

    fun observeLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    private fun reset() {
        adBreakActive = false
        // Clearing drops the event subscription but leaves the CompositeDisposable usable, so
        // onStart can subscribe again.
        disposables.clear()
    }

    private fun dispatchAdBreaks(adBreaks: List<AdBreak>) {
        Logger.instance.logMessage("dispatchAdBreakInfo: ${adBreaks.size}")
        player.adsSubject.value = adBreaks.map { CastMappers.adMapper(it) }
    }

    private fun sendAdBreakStart() {
        player.adPluginSubject.emit(
                AdEvent.AdRollStart(AdPayload2.AdEventData.AdBreakData(1, 0, 0))
        )
    }

    private fun sendAdBreakEnd() {
        player.adPluginSubject.emit(
                AdEvent.AdRollEnd(AdPayload2.AdEventData.AdBreakData(1, 0, 0))
        )
    }

    private fun subscribeToCastEvents() {
        castInteractor.eventStream
                .subscribe {
                    when (it) {
                        is CastEvent.CastPlaybackPlaying -> {
                            dispatchAdBreaks(it.adBreaks)
                        }
                        is CastEvent.CastPlaybackPositionUpdated -> {
                            when {
                                // For example, updates where isPlayingAd is false, true, true,
                                // false emit one AdRollStart on the second update and one
                                // AdRollEnd on the fourth.
                                !adBreakActive && castInteractor.isPlayingAd() -> {
                                    adBreakActive = true
                                    sendAdBreakStart()
                                }
                                adBreakActive && !castInteractor.isPlayingAd() -> {
                                    adBreakActive = false
                                    sendAdBreakEnd()
                                }
                            }
                        }
                        else -> Unit
                    }
                }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        this.lifecycle?.removeObserver(this)
        this.lifecycle = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // Resetting before subscribing keeps a single subscription alive, because init has already
        // subscribed once before the first start.
        reset()
        subscribeToCastEvents()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        reset()
    }
}
