/*
 * Shows a pause-ad image while playback is paused. bindPlayer subscribes to player state and
 * overlay visibility. On Paused it shows the model's cached bitmap, or, if the model holds a
 * PauseAd, loads its bitmap with a 3000 ms timeout. A loaded bitmap goes to the view and emits
 * Shown; a failed load emits an Error event. Playing cancels pending loads and Released resets the
 * model. onAdEvent feeds PauseAd objects into the model, and setView and release bind and unbind
 * the view.
 */
package com.veltavo.adtech.playeroverlays.pausead.presenter

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.ads.pausead.PauseAd
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.common.models.AdError
import com.veltavo.adtech.playeroverlays.pausead.model.PauseAdModel
import com.veltavo.adtech.playeroverlays.pausead.model.PauseAdModelImpl
import com.veltavo.videoplayer.common.ads.PauseAdPlayer
import com.veltavo.videoplayer.common.ads.event.PauseAdEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.core.VideoPlayer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PauseAdOverlayPresenterImpl(
    val context: Context,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.defaultProvider(),
    private val pauseAdModel: PauseAdModel = PauseAdModel(PauseAdModelImpl())
) : PauseAdOverlayPresenter, LifecycleObserver {

    private var view: PauseAdOverlayPresenter.PauseAdOverlayView? = null
    private val stateDisposables = CompositeDisposable()
    /**
     * Kept apart from stateDisposables so that Playing can cancel image loads with clear while the
     * state subscriptions stay alive.
     */
    private val bitmapDisposables = CompositeDisposable()

    init {
        (context as AppCompatActivity).lifecycle.observeLifecycle()
    }

    override fun <V> bindPlayer(player: V) where V : VideoPlayer, V : PauseAdPlayer {
        // Each call adds new subscriptions to the same set and does not remove those from earlier
        // calls.
        player.playerStateObservable.onPlayerState(player, stateDisposables)
        player.onPauseAdShown(stateDisposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // dispose, unlike clear, leaves the set unusable: anything added to it later is disposed
        // at once.
        stateDisposables.dispose()
        bitmapDisposables.dispose()
    }

    override fun onAdEvent(event: Any?) {
        // Events of any other type are ignored.
        if (event is PauseAd) {
            pauseAdModel.setPauseAd(event)
        }
    }

    private fun Observable<PlayerState>.onPlayerState(
        player: PauseAdPlayer,
        disposables: CompositeDisposable
    ) {
        subscribe { state ->
            when (state) {
                is PlayerState.Paused -> {
                    playerIsLoading(player)
                }
                is PlayerState.Playing -> {
                    // clear cancels any load still in progress but keeps the set usable for the
                    // next pause.
                    bitmapDisposables.clear()
                }
                is PlayerState.Released -> {
                    pauseAdModel.reset()
                }
                else -> Unit
            }
        }.addTo(disposables)
    }

    private fun playerIsLoading(player: PauseAdPlayer) {
        // The cached path sets the view directly and emits no Shown event. If the model is not
        // ready and holds no PauseAd, nothing happens.
        if (pauseAdModel.isBitmapReady()) {
            pauseAdModel.cachedBitmap()?.let { bitmap ->
                view?.bitmap = bitmap
            }
        } else if (pauseAdModel.pauseAd() != null) {
            // If no bitmap arrives within IMAGE_LOAD_TIMEOUT ms, the timeout fails the stream and
            // handleError emits an Error event.
            pauseAdModel.loadBitmap(context, player.adEvents)
                .timeout(IMAGE_LOAD_TIMEOUT, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                .subscribe(
                    { bitmap -> showBitmap(player, bitmap) },
                    { error -> handleError(player, error) }
                )
                .addTo(bitmapDisposables)
        }
    }

    private fun PauseAdPlayer.onPauseAdShown(
        disposables: CompositeDisposable
    ) {
        // Only true is passed to the model; false leaves its shown flag unchanged.
        isPauseAdOverlayVisible.subscribe { pauseAdShown ->
            if (pauseAdShown) {
                pauseAdModel.setAdShown(true)
            }
        }.addTo(disposables)
    }

    override fun setView(view: PauseAdOverlayPresenter.PauseAdOverlayView) {
        this.view = view
    }

    private fun showBitmap(
        player: PauseAdPlayer,
        bitmap: Bitmap
    ) {
        // With no bound view, the bitmap is dropped and no Shown event is sent.
        view?.run {
            player.adEvents.onNext(PauseAdEvent.Shown)
            this.bitmap = bitmap
        }
    }

    override fun release() {
        this.view = null
    }

    private fun handleError(player: PauseAdPlayer, throwable: Throwable) {
        // The failure is sent on the player's ad event stream so that listeners there see it, and
        // it is then logged.
        player.adEvents.onNext(
            PauseAdEvent.Error(AdError.FromThrowable(throwable))
        )
        Timber.d("Pause ad error: $throwable")
    }

    internal fun Lifecycle.observeLifecycle() {
        addObserver(this@PauseAdOverlayPresenterImpl)
    }

    companion object {
        /**
         * Milliseconds, matching TimeUnit.MILLISECONDS in the timeout call.
         */
        private const val IMAGE_LOAD_TIMEOUT = 3000L
    }
}
