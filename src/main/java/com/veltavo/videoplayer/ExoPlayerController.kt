/*
 * Implements PlaybackControl by forwarding to the wrapped player controller, with pause, resume
 * and seeks gated on whether the scoped OverlayVisibilityController allows the matching action.
 * The controls come from the "playerSession" Koin scope, built with the wrapper's player view.
 * Duration and current-position queries take a playerView flag: when true, values pass through
 * PlaybackTimeConverter; when false, raw player values are returned. Seeks reach the wrapper as a
 * SeekRequest that pairs the current content position with the target.
 */
package com.veltavo.videoplayer

import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.di.KoinManager
import com.veltavo.di.KoinProvider
import com.veltavo.di.PlayerDiQualifiers
import com.veltavo.overlay.OverlayVisibilityController
import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.videoplayer.common.core.ControlSource
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.SeekRequest
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class ExoPlayerController(
    private val exoPlayerWrapper: com.veltavo.exoplayer.ExoPlayerController,
    private val playerTimeConversionUtil: PlaybackTimeConverter,
    override val koinInstance: Koin = KoinManager.getKoin()
) : PlaybackControl, KoinProvider {

    fun isPlayActionAvailable(): Boolean =
        getControls().isActionAllowed(PlayerControlsDispatcher.PlayerAction.TogglePlaybackAction)

    fun isPauseActionAvailable(): Boolean =
        getControls().isActionAllowed(PlayerControlsDispatcher.PlayerAction.PlayPauseAction)

    fun isSeekActionAvailable(): Boolean =
        getControls().isActionAllowed(PlayerControlsDispatcher.PlayerAction.Scrub())

    override fun play() {
        seekTo(exoPlayerWrapper.getContentPosition())
    }

    override fun pause() {
        if (isPlayActionAvailable()) {
            // No pause is issued while the wrapper's current state is an AdBreakStart event, even
            // when the controls allow the action.
            if (exoPlayerWrapper.currentState !is PlayerEvent2.AdBreakStart) {
                exoPlayerWrapper.setPlayWhenReady(false)
            }
        }
    }

    // The scope is resolved on construction, the controls themselves on first use
    private val controlsLazy = getKoin()
        .getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
        .let { scope ->
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                // The SYNCHRONIZED lazy resolves the controller once, even if the first calls come
                // from several threads. The player view passed here is the one the wrapper returns
                // at that first use.
                scope.get<OverlayVisibilityController>(parameters = { parametersOf(exoPlayerWrapper.getPlayerView()) })
            }
        }

    /**
     * Every availability check goes through here, so the first check triggers the Koin lookup.
     */
    private fun getControls(): OverlayVisibilityController {
        return controlsLazy.value
    }

    override fun resume() {
        if (isPauseActionAvailable()) {
            exoPlayerWrapper.setPlayWhenReady(true)
        }
    }

    /**
     * Calls release on the cached controller, but the lazy is not reset, so later checks keep
     * using the same instance.
     */
    fun refreshControls() {
        getControls().release()
    }

    /**
     * Performs no availability check of its own. The SeekRequest carries the position before the
     * seek, the target and who asked for it.
     */
    fun requestSeek(position: Long, seekInitiator: ControlSource) {
        val streamPosition = exoPlayerWrapper.getContentPosition()
        exoPlayerWrapper.handleSeekRequest(SeekRequest(streamPosition, position, seekInitiator))
    }

    /**
     * When scrubbing is not allowed, the request is dropped without any signal to the caller.
     */
    override fun seekTo(position: Long, seekInitiator: ControlSource) {
        if (isSeekActionAvailable()) {
            requestSeek(position, seekInitiator)
        }
    }

    override fun retry() {
        exoPlayerWrapper.pause()
    }

    override fun setPlaybackSpeed(speed: Float) {
        exoPlayerWrapper.setVolume(speed)
    }

    override fun getBufferedPosition(playerView: Boolean): Long {
        return if (playerView) exoPlayerWrapper.getContentPosition()
        else exoPlayerWrapper.getCurrentPlayerPosition()
    }

    /**
     * Example: with a cast-aware duration of 600000 and a converter offset of 30000, the view
     * duration is 570000.
     */
    override fun getDuration(playerView: Boolean): Long {
        return if (playerView) exoPlayerWrapper.getCastAwareDuration() - playerTimeConversionUtil.offset
        else exoPlayerWrapper.getCastAwareDuration()
    }

    override fun getCurrentPosition(playerView: Boolean): Long {
        return if (playerView) playerTimeConversionUtil.convertPosition(exoPlayerWrapper.getCurrentPlayerPosition())
        else exoPlayerWrapper.getCurrentPlayerPosition()
    }

    /**
     * Falls back to the wrapper's content position until the converter holds a real value.
     */
    override fun getStreamPosition(): Long {
        val currentPosition = playerTimeConversionUtil.currentPosition
        // Long.MIN_VALUE marks an unset position
        return if (currentPosition == Long.MIN_VALUE) exoPlayerWrapper.getContentPosition()
        else currentPosition
    }

    override fun getPlayerState(): PlayerEvent2 = exoPlayerWrapper.currentState

    /**
     * Goes through seekTo, so jumping to live is also subject to the seek-availability check.
     */
    override fun seekToLive() {
        seekTo(exoPlayerWrapper.getLivePosition())
    }
}
