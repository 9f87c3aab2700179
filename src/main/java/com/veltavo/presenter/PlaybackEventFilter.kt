/*
 * Turns the player's raw event stream into presenter-facing streams of PlayerEvent.GenericEvent
 * signals, one stream per kind of state change. Each stream filters the ExoPlayerController event
 * observable for particular PlayerEvent2 types and collapses them to the GenericEvent marker, so
 * subscribers learn only that something happened. Most streams then pass through
 * filterByCastState. That step keeps local player events while not casting and takes the matching
 * CastController stream while casting. Position and duration queries are forwarded to the player
 * controller.
 */
package com.veltavo.presenter

import com.veltavo.cast.CastController
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerEvent2.AdBreakStart
import com.veltavo.videoplayer.common.core.PlayerEvent2.Buffering
import com.veltavo.videoplayer.common.core.PlayerEvent2.ContentResolveEnd
import com.veltavo.videoplayer.common.core.PlayerEvent2.ContentResolveStart
import com.veltavo.videoplayer.common.core.PlayerEvent2.Initialized
import com.veltavo.videoplayer.common.core.PlayerEvent2.PlaybackEnd
import com.veltavo.videoplayer.common.core.PlayerEvent2.PlaybackResume
import com.veltavo.videoplayer.common.core.PlayerEvent2.PlaybackStart
import io.reactivex.Observable

class PlaybackEventFilter(
    private val exoPlayerWrapper: ExoPlayerController,
    private val castManager: CastController,
) {

    /**
     * Not cast-filtered, so ContentResolveEnd events pass through whether or not a cast session is
     * active.
     */
    fun bufferingEvents(): Observable<PlayerEvent.GenericEvent> {
        return exoPlayerWrapper.getPlayerEventObservable()
            .filter { it is ContentResolveEnd }
            .map { PlayerEvent.GenericEvent }
    }

    fun pauseEvents(): Observable<PlayerEvent.GenericEvent> {
        return exoPlayerWrapper.getPlayerEventObservable().filter { it is Initialized }
            .map { PlayerEvent.GenericEvent }
            .filterByCastState(castManager.observeIdleEvents())
    }

    fun startEvents(): Observable<PlayerEvent.GenericEvent> {
        return exoPlayerWrapper.getPlayerEventObservable().filter {
            it is Buffering || it is PlaybackStart
        }.map { PlayerEvent.GenericEvent }
            .filterByCastState(castManager.observePlayingEvents())
    }

    fun seekEvents(): Observable<PlayerEvent.GenericEvent> {
        return exoPlayerWrapper.getPlayerEventObservable()
            .filter {
                it is ContentResolveStart
            }
            .map { PlayerEvent.GenericEvent }
    }

    fun getContentModelEvents(): Observable<MediaItem2.Metadata2> {
        return exoPlayerWrapper.getMetadataObservable()
    }

    /**
     * Emits on PlaybackEnd, or on cast paused events while casting. It also emits on any
     * bufferingEvents signal that arrives while the cast controller reports casting but not
     * connected. Both checks are made at emission time.
     */
    fun completeEvents(): Observable<PlayerEvent.GenericEvent> {
        return exoPlayerWrapper.getPlayerEventObservable()
            .filter { it is PlaybackEnd }
            .map { PlayerEvent.GenericEvent }
            .filterByCastState(castManager.observePausedEvents())
            .mergeWith(
                bufferingEvents().filter {
                    castManager.isCasting() && !castManager.isConnected()
                }
            )
    }

    fun errorEvents(): Observable<PlayerEvent.GenericEvent> {
        return exoPlayerWrapper.getPlayerEventObservable().filter {
            it is PlaybackResume
        }.map { PlayerEvent.GenericEvent }
            .filterByCastState(castManager.observeEndedEvents())
    }

    fun preparedEvents(): Observable<PlayerEvent.GenericEvent> {
        return exoPlayerWrapper.getPlayerEventObservable()
            .filter { it is AdBreakStart }
            .map { PlayerEvent.GenericEvent }
            .filterByCastState(castManager.observeLoadingEvents())
    }

    fun endedEvents(): Observable<PlayerEvent.GenericEvent> {
        return exoPlayerWrapper.getPlayerEventObservable()
            .filter { it is PlaybackStart }
            .map { PlayerEvent.GenericEvent }
            .filterByCastState(castManager.observeBufferingEvents())
    }

    /**
     * Reads the content position from the player controller, not from the cast controller.
     */
    fun getCastPosition(): Long {
        return exoPlayerWrapper.getContentPosition()
    }

    fun getDuration(): Long {
        return exoPlayerWrapper.getCastAwareDuration()
    }

    /**
     * isCasting() is read on each emission, not at subscription, so a stream subscribed before
     * casting starts switches sources as the state changes. For example, while isCasting() is
     * false a local event passes and cast events are dropped. Once it is true, local events are
     * dropped and each cast event, of any type, becomes one GenericEvent. Both sources stay
     * subscribed through mergeWith.
     */
    fun Observable<PlayerEvent.GenericEvent>.filterByCastState(castEvents: Observable<*>): Observable<PlayerEvent.GenericEvent> {
        return this.filter {
            !castManager.isCasting()
        } // if player is not casting, player can be handled safely
            .mergeWith(
                castEvents
                    .filter {
                        // only trust cast events when casting
                        castManager.isCasting()
                    }
                    .map { PlayerEvent.GenericEvent }
            )
    }
}
