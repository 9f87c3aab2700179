/*
 * Turns PlayerAction values into calls on the VideoPlayerController, then reports each action to
 * the controller's event subject. dispatch picks one private handler per action type. Several
 * handlers branch on isLive to use resume or seekLive for live streams. Many handlers also reset
 * the controller show timeout after acting, and scrubbing disables that timeout while a drag is in
 * progress.
 */
package com.veltavo.playerview.controls

import com.veltavo.utils.ControlEventMapper
import com.veltavo.utils.TimeBarScrubListener.ScrubAction
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.core.NextItemReason
import com.veltavo.videoplayer.common.core.PlaybackTrigger

class PlayerControlsDispatcher(val discoveryPlayer: VideoPlayerController) {

    enum class SkipType {
        SKIP_INTRO,
        SKIP_RECAP
    }

    /**
     * speedFactor defaults to 1. Scrub allows a null action, which the handler treats as a timeout
     * reset only.
     */
    sealed class PlayerAction {
        data class FastForward(val speedFactor: Int = 1) : PlayerAction()
        data class Rewind(val speedFactor: Int = 1) : PlayerAction()
        data class Scrub(val scrubAction: ScrubAction? = null) : PlayerAction()
        /**
         * skipTo uses only positionMs. The type travels with the action that is mapped to the
         * emitted event.
         */
        data class SkipTo(val positionMs:Long, val type: SkipType) : PlayerAction()
        object NextAction : PlayerAction()
        object StopAction : PlayerAction()
        object RestartAction : PlayerAction()
        object ResetAction : PlayerAction()
        object PlayPauseAction : PlayerAction()
        /**
         * PlaybackToggleAction and TogglePlaybackAction differ. The first only pauses or plays.
         * The second falls back to playPause, which resumes when the stream is live.
         */
        object PlaybackToggleAction : PlayerAction()
        object TogglePlaybackAction : PlayerAction()
        object DismissAction : PlayerAction()
        object ShowControlsAction : PlayerAction()
        object CloseAction : PlayerAction()
    }

    fun dispatch(action: PlayerAction) {
        when (action) {
            is PlayerAction.PlayPauseAction -> playPause()
            is PlayerAction.TogglePlaybackAction -> togglePlayback()
            is PlayerAction.FastForward -> fastForward(action.speedFactor)
            is PlayerAction.Rewind -> rewind(action.speedFactor)
            is PlayerAction.Scrub -> scrub(action.scrubAction)
            is PlayerAction.RestartAction -> restart()
            is PlayerAction.NextAction -> playNext()
            is PlayerAction.StopAction -> stopPlayback()
            is PlayerAction.ShowControlsAction -> showControls()
            is PlayerAction.CloseAction -> close()
            is PlayerAction.PlaybackToggleAction -> togglePlaying()
            is PlayerAction.ResetAction -> resetPlayback()
            is PlayerAction.DismissAction -> dismiss()
            is PlayerAction.SkipTo -> skipTo(action.positionMs)
        }

        // Runs after the handler for every action, so subscribers get the event once the player
        // call has been made.
        discoveryPlayer.eventSubject.emit(with(ControlEventMapper) { action.toPlayerEvent() })
    }

    /**
     * Not a toggle, because it never pauses. Live streams use resume and all others use play.
     */
    private fun playPause() {
        if (discoveryPlayer.isLive) {
            discoveryPlayer.resume()
        } else {
            discoveryPlayer.play()
        }
    }

    private fun togglePlaying() {
        if (discoveryPlayer.isPlaying()) {
            discoveryPlayer.pause()
        } else {
            discoveryPlayer.play()
        }
    }

    private fun dismiss() {
        discoveryPlayer.hideControls()
        discoveryPlayer.resetControllerShowTimeout()
    }

    private fun close() {
        discoveryPlayer.stop(true)
        discoveryPlayer.resetControllerShowTimeout()
    }

    private fun stopPlayback() {
        discoveryPlayer.stop(true)
    }

    private fun resetPlayback() {
        discoveryPlayer.resetPlayer()
        discoveryPlayer.resetControllerShowTimeout()
    }

    private fun togglePlayback() {
        if (discoveryPlayer.isPlaying()) {
            discoveryPlayer.pause()
        } else {
            playPause()
        }
    }

    private fun playNext() {
        discoveryPlayer.playNext(PlaybackTrigger.USER, NextItemReason.USER)
        discoveryPlayer.resetControllerShowTimeout()
    }

    private fun fastForward(speedFactor: Int) {
        discoveryPlayer.fastForward(speedFactor)
        if (discoveryPlayer.isLive) {
            // For example, a position of 60000 ms with a 10 s interval seeks live to 70000 ms. The
            // 1000L makes the product a Long.
            discoveryPlayer.seekLive(discoveryPlayer.getContentPosition(false) + (discoveryPlayer.attributes.seekIntervalSeconds * 1000L))
        }
    }

    private fun rewind(speedFactor: Int) {
        discoveryPlayer.rewind(speedFactor)
        if (discoveryPlayer.isLive) {
            // Same step backward: 60000 ms and 10 s give 50000 ms. Nothing here clamps a result
            // that falls below zero.
            discoveryPlayer.seekLive(discoveryPlayer.getContentPosition(false) - (discoveryPlayer.attributes.seekIntervalSeconds * 1000L))
        }
    }

    private fun scrub(scrubAction: ScrubAction?) {
        // The reset runs for every scrub event, including Move and null. Start then disables the
        // timeout for the drag, and Stop resets it again before seeking to the release position.
        discoveryPlayer.resetControllerShowTimeout()
        when (scrubAction) {
            is ScrubAction.Start -> discoveryPlayer.disableControllerShowTimeout()
            is ScrubAction.Stop -> {
                discoveryPlayer.resetControllerShowTimeout()
                seekTo(scrubAction.positionMs)
            }
            else -> Unit
        }
    }

    private fun skipTo(positionMs: Long) {
        seekTo(positionMs)
    }

    private fun restart() {
        discoveryPlayer.restart()
        if (discoveryPlayer.isLive) {
            // Live streams also jump to position 0 after the restart.
            discoveryPlayer.seekLive(0L)
        }
    }

    private fun seekTo(seekMs: Long) {
        // Both calls run for live content: seekTo first, then seekLive with the same position.
        discoveryPlayer.seekTo(seekMs)
        if (discoveryPlayer.isLive) {
            discoveryPlayer.seekLive(seekMs)
        }
    }

    private fun showControls() {
        discoveryPlayer.showControls()
    }

}
