package com.veltavo.presenter

import com.veltavo.cast.CastController
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.core.PlayerEvent.AdBreakStart
import com.veltavo.videoplayer.common.core.PlayerEvent.Buffering
import com.veltavo.videoplayer.common.core.PlayerEvent.ContentResolveEnd
import com.veltavo.videoplayer.common.core.PlayerEvent.ContentResolveStart
import com.veltavo.videoplayer.common.core.PlayerEvent.Initialized
import com.veltavo.videoplayer.common.core.PlayerEvent.PlaybackEnd
import com.veltavo.videoplayer.common.core.PlayerEvent.PlaybackResume
import com.veltavo.videoplayer.common.core.PlayerEvent.PlaybackStart
import io.reactivex.Observable

class PlaybackEventFilter(
    private val exoPlayerWrapper: ExoPlayerController,
    private val castManager: CastController,
) {

    fun bufferingEvents(): Observable<Event.EVENT> {
        return exoPlayerWrapper.playerEventObservable
            .filter { it is ContentResolveEnd }
            .map { Event.EVENT }
    }

    fun pauseEvents(): Observable<Event.EVENT> {
        return exoPlayerWrapper.playerEventObservable.filter { it is Initialized }
            .map { Event.EVENT }
            .filterByCastState(castManager.observeIdleEvents())
    }

    fun startEvents(): Observable<Event.EVENT> {
        return exoPlayerWrapper.playerEventObservable.filter {
            it is Buffering || it is PlaybackStart
        }.map { Event.EVENT }
            .filterByCastState(castManager.observePlayingEvents())
    }

    fun seekEvents(): Observable<Event.EVENT> {
        return exoPlayerWrapper.playerEventObservable
            .filter {
                it is ContentResolveStart
            }
            .map { Event.EVENT }
    }

    fun getContentModelEvents(): Observable<MediaItem.Metadata> {
        return exoPlayerWrapper.metadataObservable
    }

    /**
     * Completion also fires on a ContentResolveEnd while isCasting() is true but isConnected() is
     * false, evaluated at emission time.
     */
    fun completeEvents(): Observable<Event.EVENT> {
        return exoPlayerWrapper.playerEventObservable
            .filter { it is PlaybackEnd }
            .map { Event.EVENT }
            .filterByCastState(castManager.observePausedEvents())
            .mergeWith(
                bufferingEvents().filter {
                    // Both flags are read when the event arrives, not when the stream is built.
                    castManager.isCasting() && !castManager.isConnected()
                }
            )
    }

    fun errorEvents(): Observable<Event.EVENT> {
        return exoPlayerWrapper.playerEventObservable.filter {
            it is PlaybackResume
        }.map { Event.EVENT }
            .filterByCastState(castManager.observeEndedEvents())
    }

    fun preparedEvents(): Observable<Event.EVENT> {
        return exoPlayerWrapper.playerEventObservable
            .filter { it is AdBreakStart }
            .map { Event.EVENT }
            .filterByCastState(castManager.observeLoadingEvents())
    }

    fun endedEvents(): Observable<Event.EVENT> {
        return exoPlayerWrapper.playerEventObservable
            .filter { it is PlaybackStart }
            .map { Event.EVENT }
            .filterByCastState(castManager.observeBufferingEvents())
    }

    /**
     * Delegates to the player position, which is used as the cast position too.
     */
    fun getCastPosition(): Long {
        return exoPlayerWrapper.getPosition()
    }

    fun getDuration(): Long {
        return exoPlayerWrapper.getCastAwareDuration()
    }

    /**
     * Player events pass only while not casting and cast events only while casting, so each event
     * source is gated by the casting state at the moment it emits. Both sources stay subscribed,
     * so switching casting on or off changes which source is heard without resubscribing.
     */
    fun Observable<Event.EVENT>.filterByCastState(castEvents: Observable<*>): Observable<Event.EVENT> {
        // isCasting() is checked for every event, not once at subscription.
        return this.filter {
            !castManager.isCasting()
        } // if player is not casting, player can be handled safely
            .mergeWith(
                castEvents
                    .filter {
                        // only trust cast events when casting
                        castManager.isCasting()
                    }
                    .map { Event.EVENT }
            )
    }
}
