/*
 * Links a player to a platform media session and turns the session's transport commands into
 * MediaSessionAction events. startSession gets a session from MediaSessionManager, builds a
 * connector around a MediaSessionPlayer wrapper and then activates the session; release undoes
 * this in reverse. The wrapper forwards each command to the real player, or to the SeekMediator
 * for some seeks, and then emits a matching event on the shared subject. Metadata is pulled lazily
 * through a provider that maps the stored metadata against the live player, and updateMetadata
 * swaps that provider.
 */
package com.veltavo.mediasession

import android.support.v4.media.session.MediaSessionCompat
import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.exoplayer.SeekMediator
import com.veltavo.mediasession.metadata.MediaSessionMetadataBuilder
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.ControlSource
import com.veltavo.videoplayer.common.core.SeekRequest
import com.veltavo.videoplayer.common.mediasession.MediaSessionAction
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import io.reactivex.Observable

/**
 * Connects a player to a media session so that the session can control playback,
 * and publishes the actions dispatched through the session as events.
 */
class MediaSessionConnector2(
        private val mediaSessionProvider: MediaSessionManager,
        private val timeConverter: PlaybackTimeConverter,
        private val metadataMapper: MediaSessionMetadataBuilder)
{
    /**
     * A PublishSubject, so subscribers only receive actions emitted after they subscribe; nothing
     * here ever completes it.
     */
    private val eventSubject: io.reactivex.subjects.PublishSubject<MediaSessionAction> = io.reactivex.subjects.PublishSubject.create()

    val events: Observable<MediaSessionAction> = eventSubject

    var mediaSession: MediaSessionCompat? = null
    var connector: MediaSessionConnector? = null

    /**
     * A null player leaves the connector with no player, because wrapPlayer returns null for it.
     */
    fun createConnector(session: MediaSessionCompat, player: Player?, item: MediaItem2, seekMediator: SeekMediator?) = mediaSessionProvider.createConnector(session).apply {
        setPlayer(wrapPlayer(player, seekMediator))
        setEnabledPlaybackActions(MediaSessionConstants.getMediaSessionId())
        bindMetadataProvider(this, item.metadata)
    }

    fun wrapPlayer(player: Player?, seekMediator: SeekMediator?): Player? =
            if (player != null) MediaSessionPlayer(player, seekMediator) else null

    fun startSession(player: Player?, mediaItem: MediaItem2, seekMediator: SeekMediator?) {
        // If no session is created, no connector is built and mediaSession is set to null.
        mediaSession = mediaSessionProvider.createMediaSession()?.apply {
            // The connector and its player are attached before setActive(true), so the session
            // already has a player when it becomes active.
            connector = createConnector(this, player, mediaItem, seekMediator)
            setActive(true)
        }
    }

    /**
     * The connector is detached first, so it stops driving the player and asking for metadata
     * before the session goes away; a second call finds both fields null and does nothing.
     */
    fun release() {
        connector?.setPlayer(null)
        connector?.setMediaMetadataProvider(null)
        connector = null

        with(mediaSession ?: return) {
            setActive(false)
            // Inside with, this resolves to MediaSessionCompat.release on the receiver, not a
            // recursive call to this method.
            release()
        }
        mediaSession = null
    }

    /**
     * Declared inner so it can use the outer timeConverter and eventSubject.
     */
    internal inner class MediaSessionPlayer(private val player: Player, private val seekMediator: SeekMediator?) : ForwardingPlayer(player) {

        override fun seekTo(windowIndex: Int, positionMs: Long) {
            val playerPositionMs: Long = timeConverter.convertPosition(player.currentPosition)

            // Applies the requested jump, measured in stream time, to the converted content time;
            // e.g. current 70000, converted 40000, requested 100000 gives pos 100000 - 70000 +
            // 40000 = 70000.
            val pos = positionMs - player.currentPosition + playerPositionMs
            // While the mediator is mediating, it gets from and to positions in content time;
            // otherwise the player seeks directly to the stream-time positionMs.
            if (seekMediator != null && seekMediator.isMediating()) {
                seekMediator.requestSeek(SeekRequest(playerPositionMs, pos, ControlSource.USER))
            } else {
                super.seekTo(windowIndex, positionMs)
            }
            Logger.logMessage("MediaSession dispatchSeekTo positionMs in stream time: $positionMs, content time: $pos")
            // The event always carries the content-time target, whichever path handled the seek.
            eventSubject.onNext(MediaSessionAction.Seek(pos))
        }

        override fun play() {
            super.play()
            Logger.logMessage("MediaSession dispatchPlay")
            eventSubject.onNext(MediaSessionAction.PlayAction)
        }

        override fun pause() {
            super.pause()
            Logger.logMessage("MediaSession dispatchPause")
            eventSubject.onNext(MediaSessionAction.PauseAction)
        }

        override fun stop() {
            super.stop()
            Logger.logMessage("MediaSession dispatchStop")
            eventSubject.onNext(MediaSessionAction.StopAction)
        }

        /**
         * The position is read after the forward seek, so the event reports whatever the player
         * returns then, converted to content time.
         */
        override fun seekForward() {
            super.seekForward()
            Logger.logMessage("MediaSession dispatchFastForward")
            eventSubject.onNext(MediaSessionAction.Seek(timeConverter.convertPosition(player.currentPosition)))
        }

        override fun seekBack() {
            super.seekBack()
            Logger.logMessage("MediaSession dispatchRewind")
            eventSubject.onNext(MediaSessionAction.Seek(timeConverter.convertPosition(player.currentPosition)))
        }
    }

    /**
     * The lambda captures this metadata and runs on each refresh with the current player, so the
     * duration stays current.
     */
    private fun bindMetadataProvider(connector: MediaSessionConnector, metadata: MediaItem2.Metadata2?) {
        connector.setMediaMetadataProvider { player -> metadataMapper.map(metadata, player) }
    }

    /**
     * Does nothing before startSession or after release, when there is no connector.
     */
    fun updateMetadata(newMetadata: MediaItem2.Metadata2) {
        connector?.let { bindMetadataProvider(it, newMetadata) }
    }
}
