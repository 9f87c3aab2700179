/*
 * Drives a pause ad overlay from player events: a pause shows the cached bitmap once the overlay
 * has been shown, or else starts loading the creative's bitmap and, on success, signals the ad
 * break start and hands the bitmap to the view. The creative arrives through onEvent and is stored
 * in the model, and visibility events mark the model active. Bitmap loads sit in their own
 * disposable set so a resume cancels only them, while player subscriptions last until dispose.
 * Failures, including a three second timeout, are published to the player's ad progress subject.
 */
package com.veltavo.adtech.playeroverlays.pausead.presenter

import android.content.Context
import android.graphics.Bitmap
import com.veltavo.ads.pausead.PauseAdCreative
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.common.models.PauseAdException.PauseAdLoadError
import com.veltavo.adtech.playeroverlays.pausead.model.GlideBitmapLoader
import com.veltavo.adtech.playeroverlays.pausead.model.PauseAdModel
import com.veltavo.adtech.playeroverlays.pausead.presenter.PauseAdPresenter.BitmapView
import com.veltavo.videoplayer.common.ads.AdProgressSource
import com.veltavo.videoplayer.common.ads.event.AdBreakEvent.AdLoadError as AdBreakError
import com.veltavo.videoplayer.common.ads.event.AdBreakEvent.AdBreakStarted
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.PlayerObservables
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PauseAdPresenter2(
    val contextRef: WeakReference<Context>,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT,
    private val pauseAdModel: PauseAdModel = PauseAdModel(GlideBitmapLoader())
) : PauseAdPresenter {

    /**
     * Nullable so release can drop the view; a bitmap that arrives after release is not shown and
     * no start event is sent.
     */
    private var view: BitmapView? = null
    private val playerDisposables = CompositeDisposable()
    private val bitmapDisposables = CompositeDisposable()

    override fun <V> bindPlayer(player: V) where V : PlayerObservables, V : AdProgressSource {
        player.playerStateObservable
            .subscribe { onPlayerStateChanged(player, it) }
            .addTo(playerDisposables)
        player.observeVisibility()
            .subscribe { onOverlayShownChanged(it) }
            .addTo(playerDisposables)
    }

    override fun onEvent(adEvent: Any?) {
        if (adEvent is PauseAdCreative) {
            pauseAdModel.pauseAd = adEvent
        }
    }

    override fun setBitmapView(view: BitmapView) {
        this.view = view
    }

    fun dispose() {
        playerDisposables.dispose()
        bitmapDisposables.dispose()
    }

    private fun <V> onPlayerStateChanged(player: V, playerEvent: PlayerEvent2) where V : PlayerObservables, V : AdProgressSource {
        when (playerEvent) {
            is PlayerEvent2.PlaybackPause -> {
                // Once active, a later pause reuses the cached bitmap without emitting
                // AdBreakStarted again; if the weak cache entry was collected, nothing is shown.
                if (pauseAdModel.active) {
                    pauseAdModel.getCachedBitmap()?.let { bitmap ->
                        view?.setBitmap(bitmap)
                    }
                } else if (pauseAdModel.pauseAd != null) {
                    // If the context has been collected, no load is started.
                    contextRef.get()?.let { context ->
                        pauseAdModel.loadBitmap(context, player.adProgressSubject)
                            .timeout(3000L, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                            .observeOn(schedulerProvider.mainThread())
                            .subscribe(
                                { onBitmapLoaded(player, it) },
                                { onBitmapError(player, it) }
                            ).addTo(bitmapDisposables)
                    }
                }
            }
            is PlayerEvent2.PlaybackResume -> {
                // clear rather than dispose, so later pauses can still add new loads to this set.
                bitmapDisposables.clear()
            }
            is PlayerEvent2.PlaybackEnd -> {
                // Drops the creative, cache and active flag, so the next pause loads nothing until
                // a new creative arrives.
                pauseAdModel.clear()
            }
            else -> {}
        }
    }

    private fun onBitmapLoaded(player: AdProgressSource, bitmap: Bitmap) {
        showBitmap(player, bitmap)
    }

    private fun onBitmapError(player: AdProgressSource, e: Throwable) {
        reportError(player, e)
    }

    private fun onOverlayShownChanged(isShown: Boolean) {
        if (isShown) {
            pauseAdModel.active = true
        }
    }

    private fun reportError(player: AdProgressSource, e: Throwable) {
        player.adProgressSubject.onNext(AdBreakError(PauseAdLoadError(e)))
        Timber.d("Pause ad error: $e")
    }

    private fun showBitmap(player: AdProgressSource, bitmap: Bitmap) {
        view?.let {
            player.adProgressSubject.onNext(AdBreakStarted)
            it.setBitmap(bitmap)
        }
    }

    override fun release() {
        view = null
    }
}
