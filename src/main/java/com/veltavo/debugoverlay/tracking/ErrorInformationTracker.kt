/*
 * Records player error stack traces in the debug store while the debug overlay is enabled. start
 * listens to the overlay's debug events and keeps only enable-state changes. An enable subscribes
 * to the player state stream, and a disable drops that subscription. Two disposable sets keep the
 * enable listener apart from the state listener, so toggling the overlay only touches the state
 * listener. release clears both sets, and since clear leaves them usable, start can run again
 * afterwards.
 */
package com.veltavo.debugoverlay.tracking

import com.veltavo.debugoverlay.DebugInfoStore
import com.veltavo.debugoverlay.DebugOverlayEvent as DebugOverlayConfig
import com.veltavo.debugoverlay.PlayerDebugViewManager
import com.veltavo.exoplayer.PlayerEventBridge
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerState
import io.reactivex.disposables.CompositeDisposable

class ErrorInformationTracker(
    private val exoPlayerEventHandler: PlayerEventBridge,
    private val extraDebugInfoHelper: DebugInfoStore,
    private val playerDebugViewManager: PlayerDebugViewManager
) : DebugOverlayTracker {

    private val enableDisposables = CompositeDisposable()

    private val stateDisposables = CompositeDisposable()

    override fun start() {
        enableDisposables.add(
            playerDebugViewManager.observeDebugEvents()
                .filter(::isEnableState)
                .subscribe(::onEnableState)
        )
    }

    private fun isEnableState(event: DebugOverlayConfig): Boolean = event is DebugOverlayConfig.EnableState

    private fun onEnableState(event: DebugOverlayConfig) {
        // The cast holds because only EnableState events pass the filter set up in start.
        val enabled = (event as DebugOverlayConfig.EnableState).isEnabled
        // Each enabled event replaces any existing subscription, so repeated enables without a
        // disable in between keep a single listener.
        if (enabled) {
            stateDisposables.clear()
            exoPlayerEventHandler.playerStateStream
                .subscribe(::onStateChanged)
                .addTo(stateDisposables)
        } else {
            stateDisposables.clear()
        }
    }

    private fun onStateChanged(event: PlayerState) {
        // Only VideoError adds an entry, under the key "Exception", holding the full stack trace
        // as plain text; all other states are ignored.
        when (event) {
            is PlayerState.VideoError -> extraDebugInfoHelper.addInformation(
                "Exception",
                DebugInformation.Plain(event.exception.stackTraceToString())
            )
            else -> /*do nothing*/ {
            }
        }
    }

    override fun release() {
        enableDisposables.clear()
        stateDisposables.clear()
    }
}
