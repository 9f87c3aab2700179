/*
 * Turns cast error events into a player error state while a bound lifecycle is started.
 * bindLifecycle registers the handler as an observer. ON_START subscribes to the interactor's
 * event stream again, ON_STOP drops the subscription and ON_DESTROY unregisters. Each
 * CastEvent.Error writes a VideoError into the shared player state store.
 */
package com.veltavo.cast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerEvent
import com.veltavo.videoplayer.common.utils.PlayerError
import io.reactivex.disposables.CompositeDisposable

class CastErrorHandler(
    private val castInteractor: CastInteractor,
    private val playerStateObservable: BehaviorStore<PlayerEvent>,
) : LifecycleObserver {
    /**
     * Kept only so onDestroy can remove this observer, and null before bindLifecycle and after
     * destroy.
     */
    private var lifecycle: Lifecycle? = null
    private val disposables = CompositeDisposable()

    fun bindLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun observeCastErrors() {
        castInteractor.eventStream
            .filter(::isCastErrorEvent)
            .subscribe(::onCastErrorEvent)
            .addTo(disposables)
    }

    fun setCastErrorState() {
        val message = "Unrecoverable error on cast remote player"
        val exception = Exception(message)
        // Overwrites the store's current value, so observers see an internal error that carries
        // the same text as both exception and message.
        playerStateObservable.value = (
            PlayerEvent.VideoError(
                playerErrorType = PlayerError.OtherPlayerError.OtherInternalError,
                exception = exception,
                message = message,
            )
        )
    }

    private fun isCastErrorEvent(event: CastEvent): Boolean {
        return event == CastEvent.Error
    }

    private fun onCastErrorEvent(event: CastEvent) {
        setCastErrorState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Clearing first keeps repeated starts from stacking a second subscription.
        clearDisposables()
        observeCastErrors()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        clearDisposables()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
    }
}
