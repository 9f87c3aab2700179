/*
 * Builds, per loaded stream, the Kantar event sequence from the coordinator's events, plus a
 * playback-state object the Kantar side can poll. mapEvents creates one PlaybackState and an
 * anonymous KantarPlaybackState that reads it. Each incoming event first updates that state and is
 * then mapped to at most one KantarEvent, so a poll made while that event is handled already sees
 * its position and ad flag.
 */
package com.veltavo.adtech.kantar.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.TimedEvent
import io.reactivex.Observable

/**
 * Turns the coordinator's events for one loaded stream into the calls the Kantar renderer takes:
 * one Start with the site and a live view of the playback state, then pause/resume, chapters
 * (content) and ads with the attributes the brand's provider gives.
 */
object EventMapper {
    fun mapEvents(
        events: Observable<LoadedData>,
        metadata: LoadedMetadata,
        config: KantarModuleConfig,
        adapter: KantarRenderer,
        attributeProvider: KantarMetadataProvider
    ): Observable<KantarEvent> {
        // There is one PlaybackState per mapEvents call, and every subscription to the returned
        // observable shares it.
        val state = PlaybackState(duration = metadata.videoMetadata.duration)
        val listener = object : KantarPlaybackState {
            // Starts false, so until the first AdPauseEvent the renderer is told that nothing is
            // playing.
            private var playing = false
            override fun isPlaying() = playing
            override fun getDuration(): Duration = state.duration
            override fun getPosition(): StreamPosition = state.position
            override fun getPlayheadSeconds() = state.position.toSeconds().toInt()
            // Buffer length is not tracked and is always reported as 0.
            override fun getBufferedSeconds() = 0

            fun update(event: LoadedData) {
                // Any timed event, whatever else it is, moves the position to its start position
                // before the type match below.
                if (event is TimedEvent) state.position = event.startPosition
                // AdPauseEvent marks playback as running and AdPauseStartEvent or AdStopEvent stop
                // it, the same pairing that yields Resume and Pause below.
                when (event) {
                    is PlayerEvent.AdPauseEvent -> playing = true
                    is PlayerEvent.AdPauseStartEvent, is PlayerEvent.AdStopEvent -> playing = false
                    is AdStreamEvent.AdStartedEvent -> state.isInAd = true
                    is AdStreamEvent.AdEndedEvent -> state.isInAd = false
                    else -> Unit
                }
            }
        }
        // Start takes the listener itself, so the renderer reads position and play state live
        // rather than a snapshot.
        val start = KantarEvent.Start(
            listener,
            config.site.siteName,
            config.appName,
            config.site.market,
            config.playerName,
            config.playerVersion
        )
        // doOnNext runs before concatMap for each event, so the state is updated before the mapped
        // event goes out. startWith puts Start ahead of every mapped event, and events with no
        // case produce nothing.
        return events
            .doOnNext(listener::update)
            .concatMap { event ->
                when (event) {
                    is PlayerEvent.AdPauseStartEvent -> Observable.just(KantarEvent.Pause)
                    is PlayerEvent.AdPauseEvent -> Observable.just(KantarEvent.Resume)
                    is ChapterEvent.ChapterStarted -> Observable.just(KantarEvent.ChapterStarted(attributeProvider.getDefaultMetadata()))
                    is ChapterEvent.ChapterEnded -> Observable.just(KantarEvent.ChapterEnded)
                    is AdStreamEvent.AdStartedEvent -> Observable.just(KantarEvent.AdStarted(attributeProvider.getAdMetadata(event.ad)))
                    is AdStreamEvent.AdEndedEvent -> Observable.just(KantarEvent.AdEnded)
                    else -> Observable.empty<KantarEvent>()
                }
            }
            .startWith(start)
    }
}
