package com.veltavo.adtech.core.coordinator.observables

import com.veltavo.adtech.common.extensions.toObservable
import com.veltavo.adtech.core.coordinator.CoordinatorConfig
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.coordinator.helpers.BrainState
import com.veltavo.adtech.core.coordinator.helpers.buildEvents
import com.veltavo.adtech.core.coordinator.helpers.TimelineSource
import com.veltavo.adtech.core.modules.events.CoordinatorEventData
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.core.modules.events.PositionProvider
import com.veltavo.adtech.core.modules.events.StreamRequestEvent
import io.reactivex.Observable

internal fun buildPlaybackEvents(
    config: CoordinatorConfig,
    playerAdapterEvents: Observable<PlaybackEvent>,
    moduleOutputEvents: Observable<Any>,
    timelineProvider: TimelineSource
): Observable<LoadedData> {
    // Shared so the stream-request filter and the per-request join observe one subscription to the
    // adapter events.
    val events = playerAdapterEvents.share()
    val streamRequests = events
            .ofType(PlaybackEvent.StreamRequested::class.java)
            .share()
    // Each stream request collects the adapter events until the next stream request arrives
    val streamEvents = streamRequests
            .groupJoin(
                events,
                { _ -> streamRequests },
                { Observable.empty<PlaybackEvent>() },
                { streamRequest, playerAdapterEventsPerStreamRequest ->
                    buildStreamRequestEvents(
                        timelineProvider,
                        moduleOutputEvents,
                        config,
                        streamRequest,
                        playerAdapterEventsPerStreamRequest
                    )
                }
            )
            .switchMap { it }
    // Metadata requests are mapped directly and are not scoped to any stream request.
    val streamDataEvents = playerAdapterEvents
            .ofType(PlaybackEvent.ContentMetadataRequested::class.java)
            .map { createStreamDataEvent(it) }
    return Observable.merge(
        streamDataEvents,
        streamEvents
    )
}

@Suppress("LongMethod")
private fun buildStreamRequestEvents(
    timelineProvider: TimelineSource,
    moduleOutputEvents: Observable<Any>,
    config: CoordinatorConfig,
    streamRequest: PlaybackEvent.StreamRequested,
    adapterEventsPerStreamRequest: Observable<PlaybackEvent>
): Observable<LoadedData> {
    // Shared because the cast, pre-load and post-load branches each subscribe to these events.
    val playerAdapterEvents = adapterEventsPerStreamRequest.share()
    val cast = playerAdapterEvents
            .ofType(PlaybackEvent.CastConnected::class.java)
            .map { createStreamStartEvent(streamRequest, it) as LoadedData }
    val castAndOther = Observable.merge(
        cast,
        streamEventsUntilEnd(streamRequest, playerAdapterEvents),
        buildSharedStreamEvents(timelineProvider, moduleOutputEvents, config, streamRequest, playerAdapterEvents)
    )
    // StreamInitiateRequest is always emitted first for a request, before anything the adapter
    // sends.
    return castAndOther.startWith(StreamRequestEvent.StreamInitiateRequest(streamRequest))
}

private fun createStreamDataEvent(it: PlaybackEvent.ContentMetadataRequested) =
        StreamRequestEvent.PlaybackRequest(it)

private fun createStreamStartEvent(streamRequest: PlaybackEvent.StreamRequested, it: PlaybackEvent.CastConnected) =
        StreamRequestEvent.CastConnected(streamRequest)

/**
 * Reports an error or exit only while nothing has ended the pre-load phase; after MetadataLoaded,
 * Exit or CastConnected it completes.
 */
private fun streamEventsUntilEnd(
    streamRequest: PlaybackEvent.StreamRequested,
    playerAdapterEvents: Observable<PlaybackEvent>
): Observable<LoadedData> =
        playerAdapterEvents
                .takeUntil {
                    // The stopping event is itself still passed on, so an Exit here still yields
                    // ExitBeforeLoaded.
                    it is PlaybackEvent.MetadataLoaded || it is PlaybackEvent.Exit || it is PlaybackEvent.CastConnected
                }
                .flatMap { event ->
                    when (event) {
                        is PlaybackEvent.PlayerErrored -> (
                            StreamRequestEvent.ErrorBeforeLoaded(
                                streamRequest,
                                event.playerError
                            ) as LoadedData
                        ).toObservable()
                        is PlaybackEvent.Exit -> (StreamRequestEvent.ExitBeforeLoaded(streamRequest) as LoadedData).toObservable()
                        else -> Observable.empty()
                    }
                }

/**
 * Only the first MetadataLoaded before an exit or cast counts; the never-ending window gives it
 * every later adapter event of this request.
 */
private fun buildSharedStreamEvents(
    timelineProvider: TimelineSource,
    moduleOutputEvents: Observable<Any>,
    config: CoordinatorConfig,
    streamRequest: PlaybackEvent.StreamRequested,
    playerAdapterEvents: Observable<PlaybackEvent>
): Observable<LoadedData> =
        playerAdapterEvents.takeUntil { it is PlaybackEvent.Exit || it is PlaybackEvent.CastConnected }
                .ofType(PlaybackEvent.MetadataLoaded::class.java)
                .take(1)
                .groupJoin(
                    playerAdapterEvents,
                    { Observable.never<PlaybackEvent>() },
                    { Observable.empty<PlaybackEvent>() },
                    { loadedMetadata, adapterEventsPerLoadedMetadata ->
                        buildMetadataEvents(
                            timelineProvider,
                            moduleOutputEvents,
                            config,
                            streamRequest,
                            loadedMetadata,
                            adapterEventsPerLoadedMetadata
                        )
                    }
                )
                .flatMap { it }

@Suppress("LongMethod")
private fun buildMetadataEvents(
    timelineProvider: TimelineSource,
    moduleOutputEvents: Observable<Any>,
    config: CoordinatorConfig,
    streamRequest: PlaybackEvent.StreamRequested,
    loadedMetadata: PlaybackEvent.MetadataLoaded,
    adapterEventsPerLoadedMetadata: Observable<PlaybackEvent>
): Observable<LoadedData> {
    // Events for this metadata stop at Exit; a cast or the next stream request ends them upstream.
    val playerAdapterEvents = adapterEventsPerLoadedMetadata.takeUntil { it is PlaybackEvent.Exit }
    val timelineState =
            combineTimelineState(
                        timelineProvider.timeline,
                        moduleOutputEvents.ofType(PositionProvider::class.java)
                    )
    // Shared because both ad-skip and ad-break events are derived from the same brain state.
    val brainState = brainStateStream(
                playerAdapterEvents,
                timelineState,
                config
            )
            .share()
    val streamType = loadedMetadata.streamType
    val video = loadedMetadata.videoMetadata
    val source = loadedMetadata.source
    val info = loadedMetadata.info

    val coordinatorData = CoordinatorEventData(
        playbackType = loadedMetadata.playbackStartType,
        streamProviderSessionId = loadedMetadata.info?.sessionId ?: "",
        providerId = streamRequest.playbackId,
        streamType = streamType,
        videoId = streamRequest.videoId
    )
    val adSkipEvents = createAdSkipStream(brainState, moduleOutputEvents)
    val allEvents = Observable.merge(
        listOf(
            LoadedMetadata(
                    data = coordinatorData,
                    videoMetadata = video,
                    playbackInfo = source,
                    contentInfo = info
                ).toObservable(),
            adSkipEvents.concatMap {
                // concatMap keeps the coordinator events for each skip state in order, without
                // interleaving.
                sendCoordinatorEvent(
                    coordinatorData,
                    config,
                    it
                )
            },
            brainState.toAdBreakEvents(coordinatorData)
        )
    )

    return allEvents
}

private fun sendCoordinatorEvent(
    coordinatorEventData: CoordinatorEventData,
    config: CoordinatorConfig,
    it: BrainState
): Observable<out LoadedData> {
    return buildEvents(it, coordinatorEventData, config.timelineLeeway)
}
