package com.veltavo.ads.interactive

import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.ads.AdEventSource
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist
import com.veltavo.videoplayer.common.overlay.OverlayListener

/**
 * Defines an interactive ad overlay. It extends the [OverlayListener]
 * interface.
 */
interface InteractiveAdOverlay : OverlayListener {
    /**
     * Attach [player] to the interactive ad overlay, start to listen for events.
     */
    fun <V> attachToPlayer(player: V) where V : PlayerObservables, V : AdEventSource

    /**
     * Attach [player] to the interactive ad overlay by passing it on to [attachToPlayer]
     * as a [VideoPlayerController].
     */
    fun <V> attach(player: V)
            where V : PlayerObservables, V : Playlist, V : PlaybackControl {
        // The cast is unchecked against the type bounds: a player that is not a
        // VideoPlayerController throws ClassCastException here. The bounds only guarantee
        // PlayerObservables, Playlist and PlaybackControl, not AdEventSource.
        attachToPlayer(player as VideoPlayerController)
    }
}
