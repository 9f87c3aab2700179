/*
 * Sends playback commands to the remote media client of the current Cast session and delegates
 * media loading to CastMediaLoader. When no session or remote client is current, play, pause and
 * seek do nothing and the queries return false.
 */
package com.veltavo.player.cast.command

import com.veltavo.player.cast.CastMediaLoader
import com.veltavo.player.cast.data.CastContentData
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.SessionManager

class DefaultCastCommandHandler(
    private val sessionManager: SessionManager,
    private val castMediaLoader: CastMediaLoader
) : CastCommandController {
    
    override fun isConnected() =
        sessionManager.currentCastSession?.isConnected ?: false

    override fun load(castContentData: CastContentData) =
        castMediaLoader.loadMedia(castContentData)

    override fun play() {
        sessionManager.currentCastSession?.remoteMediaClient?.play()
    }

    override fun pause() {
        sessionManager.currentCastSession?.remoteMediaClient?.pause()
    }

    /**
     * The position goes straight into MediaSeekOptions, which takes milliseconds.
     */
    override fun seekTo(position: Long) {
        sessionManager.currentCastSession?.remoteMediaClient?.seek(
            MediaSeekOptions.Builder().setPosition(position).build()
        )
    }

    /**
     * Ends the session only when connected. The true argument also asks the receiver to stop
     * casting.
     */
    override fun stop() =
        when {
            isConnected() -> sessionManager.endCurrentSession(true)
            else -> Unit
        }

    override fun isLoading() =
        sessionManager.currentCastSession?.remoteMediaClient?.isPlaying ?: false

    override fun isPlayingAd() =
        sessionManager.currentCastSession?.remoteMediaClient?.isPlayingAd ?: false

}
