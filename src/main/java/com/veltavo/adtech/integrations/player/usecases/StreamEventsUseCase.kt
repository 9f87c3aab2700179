/*
 * Builds the playback events for each stream request. A new request replaces the previous
 * request's subscriptions. For each request, several candidate sources race: the events built for
 * the first registered data source once its metadata loads, errors detected before start, a cast
 * connection followed by any exit, or an exit alone. The first source to emit wins, and the stream
 * ends after it passes an Exit event.
 */
package com.veltavo.adtech.integrations.player.usecases

import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.plugin.PlayerDataSource
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables

internal typealias BuildPlaybackEvents = (playerDataSource: PlayerDataSource, streamType: StreamType2) -> Observable<PlaybackEvent>

/**
 * Builds the events of each requested stream.
 */
internal class StreamEventsUseCase(
    private val streamRequests: Observable<Boolean>,
    private val mediaLoadedMetadata: Observable<PlaybackEvent.MetadataLoaded>,
    private val registered: Observable<PlayerDataSource>,
    private val lifecycleExits: Observable<*>,
    private val playerEvents: Observable<PlayerEvent2>,
    private val castConnectedEvents: Observable<Boolean>,
    private val buildEventsPerStreamObservable: BuildPlaybackEvents,
    private val detectPlayerErrorBeforeStartUseCase: PlayerErrorDetector
) {
    interface PlayerErrorDetector {
        fun detect(events: Observable<PlayerEvent2>): Observable<PlaybackEvent>
    }

    fun events(): Observable<PlaybackEvent> {
        return streamRequests
            .switchMap {
                startStreamEvents(streamRequest = it)
            }
    }

    private fun startStreamEvents(streamRequest: Boolean): Observable<PlaybackEvent> {
        // zip pairs the first registered data source with the first loaded metadata, and take(1)
        // keeps later pairs from building further streams.
        val playerStreamEvents = Observables.zip(registered, mediaLoadedMetadata)
            .take(1)
            .flatMap {
                it.buildStreamEvents()
            }
        val threads = detectPlayerErrorBeforeStartUseCase.detect(playerEvents)

        // share lets the exit stand alone and also feed the cast branch while lifecycleExits is
        // subscribed once for both.
        val exitEvent = lifecycleExits.take(1)
            .map { toExitEvent() }
            .cast(PlaybackEvent::class.java)
            .share()

        // Only a true value counts as a cast connection. False values are ignored, and only the
        // first true one yields a CastConnected event.
        val castEvent = castConnectedEvents
            .filter { it.isTrue() }
            .take(1)
            .map { toCastConnectedEvent() }
            .cast(PlaybackEvent::class.java)

        /**
         * Only one Observable is chosen: once one of the observables emits values
         * we stick to that observable
         */
        return Observable.amb(
            listOf(
                playerStreamEvents,
                threads,
                castEvent.mergeWith(exitEvent),
                exitEvent
            )
        ).takeUntil(Predicate {
            // takeUntil with a predicate emits the matching Exit and then completes, so an Exit
            // from whichever source won ends this request's events.
            it.isErrorEvent()
        })
    }

    /**
     * Builds events for registered data source once its metadata is loaded
     */
    private fun Pair<PlayerDataSource, PlaybackEvent.MetadataLoaded>.buildStreamEvents(): Observable<PlaybackEvent> {
        val (playerDataSource, metadataEvent) = this
        return buildEventsPerStreamObservable(playerDataSource, metadataEvent.streamType)
    }

    // The Exit and CastConnected events built here carry position and date time 0, not a playhead
    // value.
    private fun toExitEvent(): PlaybackEvent = PlaybackEvent.Exit(
        StreamPosition(0L),
        ProgramDateTime(0L)
    )

    private fun Boolean.isTrue() = this

    private fun toCastConnectedEvent(): PlaybackEvent = PlaybackEvent.CastConnected(
        StreamPosition(0L),
        ProgramDateTime(0L)
    )

    private fun PlaybackEvent.isErrorEvent() = this is PlaybackEvent.Exit
}
