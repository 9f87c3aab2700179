package com.veltavo.ads.pausead

import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.ads.AdProgressSource
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist
import com.veltavo.videoplayer.common.overlay.OverlayListener

/**
 * Defines a pause ad overlay. It extends the [OverlayListener]
 * interface.
 */
interface PauseAdOverlay : OverlayListener {
    /**
     * Attach [player] to the pause ad overlay, start to listen for events.
     */
    fun <V> attachToPlayer(player: V) where V : PlayerObservables, V : AdProgressSource

    /**
     * Attach [player] to the pause ad overlay by passing it on to [attachToPlayer]
     * as a [VideoPlayerController].
     */
    override fun <V> attach(player: V)
        where V : PlayerObservables, V : Playlist, V : PlaybackControl {
        // The cast is unchecked against the type bounds: a player that is not a
        // VideoPlayerController throws ClassCastException. The bounds do not include
        // AdProgressSource.
        attachToPlayer(player as VideoPlayerController)
    }
}
