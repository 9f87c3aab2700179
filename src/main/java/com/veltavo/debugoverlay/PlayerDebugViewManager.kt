/*
 * Keeps the debug overlay's enabled flag, persisted in SharedPreferences under
 * "overlay_view_enable_setting", and publishes enable-state and information events to observers.
 * subscribeToPlayerEvents restores the stored flag and listens to player state, dispose ends that
 * listening, and setEnabled or toggleEnabled change the flag.
 */
package com.veltavo.debugoverlay

import android.content.SharedPreferences
import com.veltavo.exoplayer.PlayerEventBridge
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerStateEvent
import io.reactivex.disposables.CompositeDisposable

class PlayerDebugViewManager(
    private val sharedPreferences: SharedPreferences,
    private val exoPlayerEventHandler: PlayerEventBridge
) {
    private val debugEventSubject: BehaviorStore<DebugOverlayEvent> =
        BehaviorStore()
    private val enabledSubject = BehaviorStore<Boolean>()
    private val subscriptions = CompositeDisposable()

    private var enabled = false

    fun observeDebugEvents() = debugEventSubject.observable

    fun observeEnabled() = enabledSubject.observable

    fun subscribeToPlayerEvents() {
        // Only a stored true changes state here; a stored false leaves the field at its default
        // and emits nothing.
        val isEnabled = sharedPreferences.getBoolean("overlay_view_enable_setting", false)
        if (isEnabled) {
            enabled = isEnabled
            debugEventSubject.value = DebugOverlayEvent.EnableState(isEnabled)
        }

        // Each call adds one more subscription to the player state stream.
        subscriptions.add(exoPlayerEventHandler.playerStateStream.subscribe {
            onPlayerEvent(it)
        })
    }

    fun toggleEnabled() {
        if (enabled) {
            setEnabled(false)
        } else {
            enabledSubject.value = enabled
        }
    }

    fun dispose() {
        // clear() rather than dispose() leaves the composite usable, so subscribeToPlayerEvents
        // can be called again afterwards.
        subscriptions.clear()
    }

    private fun onPlayerEvent(playerEvent: PlayerStateEvent) {
        if (playerEvent is PlayerStateEvent.PlaybackStart) {
            // Reads the persisted flag rather than the field, so a saved enabled state is
            // announced again on every playback start.
            if (sharedPreferences.getBoolean("overlay_view_enable_setting", false)) {
                debugEventSubject.value = DebugOverlayEvent.EnableState(true)
            }
        }
    }

    fun setEnabled(enableUI: Boolean) {
        enabled = enableUI
        // apply() writes to storage asynchronously; the field and the emitted event change
        // immediately.
        sharedPreferences.edit().putBoolean("overlay_view_enable_setting", enableUI).apply()
        debugEventSubject.value = DebugOverlayEvent.EnableState(enableUI)
    }

    fun publishDebugInfo(debugInfo: String) {
        debugEventSubject.value = DebugOverlayEvent.Information(debugInfo)
    }
}
