/*
 * Turns loaded player and module events into ad-break and chapter tracking output by folding each
 * event into a MetaState and deciding whether a new output observable should begin.
 * adPlaybackEvents runs scan with scanAdPlayback, which first updates flags through nextMeta and
 * then picks one branch by event type and the previous state. Each branch returns the new state
 * paired with either null or an observable. Null pairs are dropped, so state keeps advancing while
 * the current output keeps running, and switchMap cancels that output whenever a non-null one
 * arrives. Most outputs are a few immediate events followed by a progress stream over inputEvents
 * re-subscribed with startWith(event), so the progress stream sees the triggering event first.
 */
package com.veltavo.adtech.eventstream.module.observables

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.Optional as OptionalResult
import com.veltavo.adtech.common.PdtAnchor
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.extensions.toObservable
import com.veltavo.adtech.common.resolvePdt
import com.veltavo.adtech.common.toOptionalResult
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.getAdBreakTimeElapsed
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.ContentPlaybackEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.ModuleEvent
import com.veltavo.adtech.core.modules.events.PlaybackLocation
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.eventstream.models.AdBreakEvent as AdBreakStateEvent
import com.veltavo.adtech.eventstream.models.AdPlaybackEvent
import com.veltavo.adtech.eventstream.models.StreamEvent
import com.veltavo.adtech.eventstream.module.EventsModule.EventsModuleOutputEvent
import com.veltavo.adtech.eventstream.module.helpers.EventBuilder
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.toObservable

/**
 * Tracks the playback state across the input events and switches to the output events
 * produced for the segment (ad break or chapter) currently being played.
 */
internal fun adPlaybackEvents(
    inputEvents: Observable<LoadedData>,
    adBreaks: List<AdBreak>,
    mapper: EventBuilder,
    progressHeartbeatStep: Duration,
    schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) : Observable<EventsModuleOutputEvent> {
    // scan emits the seed pair first, and its null output is filtered out; with switchMap, only
    // the observable from the latest non-null pair stays subscribed.
    return inputEvents
        .scan(initialState(adBreaks)) { pair, streamEvent -> scanAdPlayback(inputEvents,mapper, schedulerProvider, progressHeartbeatStep,pair,streamEvent)}
        .filter { hasOutput(it) }
        .switchMap { outputOf(it) }
}

/**
 * Seed for the scan: the ad break list is kept in MetaState for nextMeta's seek conversion, and
 * the null output keeps the seed away from switchMap.
 */
private fun initialState(adBreaks: List<AdBreak>) : Pair<MetaState, Observable<out EventsModuleOutputEvent>?> {
    return MetaState(adBreaks = adBreaks) to null
}

private fun scanAdPlayback(
    inputEvents: Observable<LoadedData>,
    mapper: EventBuilder,
    schedulerProvider: SchedulerProvider,
    progressHeartbeatStep: Duration,
    pair: Pair<MetaState, Observable<out EventsModuleOutputEvent>?>,
    event: LoadedData
): Pair<MetaState, Observable<out EventsModuleOutputEvent>?> {
    val previousState = pair.first
    // nextMeta runs before any branch, so branches build on the updated state while guards test
    // previousState; the first AdPauseEvent sets streamStarted in state but still matches the
    // !previousState.streamStarted branch.
    val state = nextMeta(previousState,event)
    // Only the first matching branch applies, so segment start and completion events win over the
    // seek and position checks below them.
    return when {
        event is ChapterEvent.ChapterStarted -> chapterStarted(state,event,inputEvents,mapper,schedulerProvider)
        event is AdBreakEvent.AdPodStarted -> adBreakStarted(state,event,inputEvents,mapper,schedulerProvider)
        event is PlayerEvent.ContentCompleteEvent -> (state to mapper.buildContentEvent(
            StreamEvent.StreamEventType.COMPLETE, event as ContentPlaybackEvent, (event as PlayerEvent).source, false).toObservable())
        // The completion flag set here later makes seekStart emit events, lets SeekStopEvent emit
        // SEEK_STOP and makes adSegmentFor accept any chapter location.
        event is PlayerEvent.StreamCompleteEvent -> state.copy(
            isStreamCompleted = true) to mapper.buildContentEvent(
            StreamEvent.StreamEventType.STREAM_COMPLETE, event as ContentPlaybackEvent, (event as PlayerEvent).source, false).toObservable()
        // Only the first SeekStartEvent of a seek is handled; repeats while isSeeking is set fall
        // through to the later branches.
        !previousState.isSeeking && event is PlayerEvent.SeekStartEvent -> seekStart(state,event,mapper)
        // While a seek is open, an AdPauseEvent ends it and pausedOrResumed chooses which pause or
        // resume events to emit.
        previousState.isSeeking && event is PlayerEvent.AdPauseEvent -> pausedOrResumed(previousState,state,event,inputEvents,mapper,schedulerProvider)
        // After completion a SeekStopEvent only reports SEEK_STOP; isSeeking stays set until the
        // next AdPauseEvent.
        previousState.isStreamCompleted && event is PlayerEvent.SeekStopEvent -> (state to mapper.buildContentEvent(
            StreamEvent.StreamEventType.SEEK_STOP, event as ContentPlaybackEvent, (event as PlayerEvent).source, true).toObservable())
        // Handles the first AdPauseEvent of the session when the position is already past zero;
        // streamStarted is set only by AdPauseEvent, so this branch runs at most once.
        !previousState.streamStarted
                && event is PlayerEvent.AdPauseEvent
                && ((event as PlayerEvent).source.streamPosition > StreamPosition(0L))
        -> resumeOnSegmentAfter(state,event,inputEvents,mapper,schedulerProvider)
        // Catches a move into another segment without a start event: a segment must have started,
        // the position must be past its start, and the event's location must map to a different
        // segment starting less than one heartbeat step ahead. With a step of 10 and a new segment
        // at 100, positions above 90 qualify.
        !previousState.isSeeking
                && event is PlayerEvent
                && event is ModuleEvent
                && previousState.lastSegmentStarted != null
                && (event as PlayerEvent).source.streamPosition > previousState.lastSegmentStarted.startPosition
                && segmentOf((event as ModuleEvent).playbackState).let { segment ->
                    segment != null
                            && segment != previousState.lastSegmentStarted
                            && (event as PlayerEvent).source.streamPosition > segment.startPosition - progressHeartbeatStep
                    }
        -> playbackStateEvents(state,event,inputEvents,mapper,schedulerProvider)
        else -> state to null
    }
}

private fun hasOutput(pair: Pair<MetaState, Observable<out EventsModuleOutputEvent>?>): Boolean {
    return pair.second != null
}

/**
 * The non-null assertion relies on hasOutput having filtered the chain first; a pair with null
 * output would throw here.
 */
private fun outputOf(pair: Pair<MetaState, Observable<out EventsModuleOutputEvent>?>): ObservableSource<out EventsModuleOutputEvent> {
    return pair.second!!
}

/**
 * Only streamStarted, isPlaying, isPaused and seekDestination change here; segment, seeking and
 * completion flags are left to the branches in scanAdPlayback.
 */
private fun nextMeta(state: MetaState, event: LoadedData): MetaState {
    // An AdPauseEvent is treated as playback (re)starting: it marks the stream started, sets
    // isPlaying and clears isPaused through the final else below.
    val seeked = event is PlayerEvent.AdPauseEvent
    return state.copy(
        streamStarted = seeked || state.streamStarted,
        isPlaying = when {
            event is PlayerEvent.AdPauseStartEvent -> false
            event is PlayerEvent.AdPauseEvent -> true
            event is PlayerEvent.StreamCompleteEvent -> false
            else -> state.isPlaying
        },
        isPaused = when {
            event is PlayerEvent.AdPauseStartEvent -> true
            event is PlayerEvent.SeekStartEvent -> true
            event is PlayerEvent.AdBufferStartEvent -> true
            // These two read isPlaying from the incoming state, not the value computed above in
            // the same copy.
            event is PlayerEvent.SeekStopEvent -> !state.isPlaying
            event is PlayerEvent.AdBufferStopEvent -> !state.isPlaying
            !seeked -> state.isPaused
            else -> false
        },
        seekDestination = when {
            // A position change stores where the seek lands as timing values computed once here:
            // the destination, its timestamp resolved against the event's own timestamp and
            // position, its elapsed ad break time over state.adBreaks, and the event's latency and
            // duration.
            event is PlayerEvent.AdPositionChangeEvent -> {
                object : PlaybackTiming {
                    override val streamPosition = event.destination
                    override val timestamp =
                        event.destination.resolvePdt(PdtAnchor(event.source.timestamp, event.source.streamPosition))
                    override val contentPosition: StreamPosition =
                        event.destination.getAdBreakTimeElapsed(state.adBreaks)
                    override val latency = event.source.latency
                    override val duration = event.source.duration
                }
            }
            else -> state.seekDestination
        }
    )
}

/**
 * Returns the chapter segment that playback should (re)start in, or null when the
 * current position does not enter a new chapter.
 */
private fun adSegmentFor(state: MetaState, event: PlayerEvent.AdPauseEvent): PlaybackSegment? {
    val chapter = event.playbackState as? PlaybackLocation.InChapter
    var segment: PlaybackSegment? = null
    if (chapter != null) {
        // After completion any chapter location is accepted, even the chapter already started; ad
        // locations never yield a segment.
        if (state.isStreamCompleted) {
            segment = segmentOf(chapter)
        } else if ((state.lastSegmentStarted !is PlaybackSegment.ChapterSegment
                    || state.lastSegmentStarted.podIndex != chapter.podIndex
                    || chapter.adRange.start >= event.source.streamPosition)
            && chapter.adRange.start < event.source.streamPosition
        ) {
            // Reached only when the position is strictly past the chapter start and the last
            // started segment is not a chapter with this pod index, so resuming inside the tracked
            // chapter yields null.
            segment = segmentOf(chapter)
        }
    }
    return segment
}

private  fun adBreakStarted(state: MetaState,
                    event: AdBreakEvent.AdPodStarted,
                    inputEvents: Observable<LoadedData>,
                    mapper: EventBuilder,
                    schedulerProvider: SchedulerProvider
): Pair<MetaState, Observable<out EventsModuleOutputEvent>?> = when {
    // A repeated AdPodStarted for the recorded break gives no output, so the running progress
    // stream is not restarted.
    state.lastSegmentStarted is PlaybackSegment.AdBreakSegment
            && state.lastSegmentStarted.adBreakIndex == event.adBreakIndex ->  state to null
    else -> {
        // No start event is emitted here; the progress stream uses a fixed 3_000 step rather than
        // progressHeartbeatStep and receives the AdPodStarted first.
        state.copy(
            lastSegmentStarted = PlaybackSegment.AdBreakSegment(event.adBreakIndex, event.adBreak)
        ) to inputEvents.startWith(event).adBreakProgressEvents(Duration(3_000L), mapper, schedulerProvider)
    }
}

private fun chapterStarted(
    state: MetaState,
    event: ChapterEvent.ChapterStarted,
    inputEvents: Observable<LoadedData>,
    mapper: EventBuilder,
    schedulerProvider: SchedulerProvider
): Pair<MetaState, Observable<out EventsModuleOutputEvent>?> = when {
    // The same duplicate guard, keyed by pod index.
    state.lastSegmentStarted is PlaybackSegment.ChapterSegment
            && state.lastSegmentStarted.podIndex == event.podIndex ->  state to null
    else -> {
        // START is chosen only while contentStarted is still false in the incoming state, later
        // chapters get RESUME; concatWith emits it before the 10_000-step progress stream
        // subscribes.
        state.copy(
            contentStarted = true,
            lastSegmentStarted = PlaybackSegment.ChapterSegment(
                event.podIndex,
                event.adRange
            )
        ) to mapper.buildContentEvent(
            if (state.contentStarted) StreamEvent.StreamEventType.RESUME else StreamEvent.StreamEventType.START, event, event.source, false
        ).toObservable<EventsModuleOutputEvent>().concatWith(inputEvents.startWith(event).chapterProgressEvents(Duration(10_000L), mapper, schedulerProvider))
    }
}

private fun resumeOnSegmentAfter(
    state: MetaState,
    event: PlayerEvent.AdPauseEvent,
    inputEvents: Observable<LoadedData>,
    mapper: EventBuilder,
    schedulerProvider: SchedulerProvider
): Pair<MetaState, Observable<out EventsModuleOutputEvent>?> {
    // The segment comes from the location alone, without comparing against lastSegmentStarted.
    val loc = event.playbackState
    return when {
        // A chapter counts only when the position is strictly past its range start; START is used
        // whatever contentStarted holds.
        loc is PlaybackLocation.InChapter && loc.adRange.start < event.source.streamPosition -> {
            state.copy(
                contentStarted = true,
                lastSegmentStarted = segmentOf(loc)
            ) to mapper.buildContentEvent(
                StreamEvent.StreamEventType.START, event, event.source, false
            ).toObservable<EventsModuleOutputEvent>().concatWith(inputEvents.startWith(event).chapterProgressEvents(Duration(10_000L), mapper, schedulerProvider))
        }
        // An ad counts only once the position is strictly past the break's time offset;
        // contentStarted is left unchanged.
        loc is PlaybackLocation.InAd && loc.adBreak.timeOffset < event.source.streamPosition -> {
            state.copy(
                lastSegmentStarted = segmentOf(loc)
            ) to inputEvents.startWith(event).adBreakProgressEvents(Duration(3_000L), mapper, schedulerProvider)
        }
        else -> state to null
    }
}

private fun pausedOrResumed(
    previousState: MetaState,
    state: MetaState,
    event: PlayerEvent.AdPauseEvent,
    inputEvents: Observable<LoadedData>,
    mapper: EventBuilder,
    schedulerProvider: SchedulerProvider
): Pair<MetaState, Observable<out EventsModuleOutputEvent>?> {
    val segment = adSegmentFor(state,event)
    // Every path clears the seek and completion flags and the stored destination; an accepted
    // chapter also marks content started and becomes the last started segment.
    return state.copy(
        contentStarted = segment != null || state.contentStarted,
        lastSegmentStarted = segment ?: state.lastSegmentStarted,
        isStreamCompleted = false,
        isSeeking = false,
        seekDestination = null
    ) to when {
        segment != null -> {
            Observable.concat(
                when {
                    // PAUSE_STOP comes first only when content had started and the player was
                    // paused before this event.
                    state.contentStarted && previousState.isPaused -> mapper.buildContentEvent(StreamEvent.StreamEventType.PAUSE_STOP, event, event.source, state.isPaused).toObservable()
                    else -> Observable.empty()
                },
                mapper.buildContentEvent(
                    if (state.contentStarted) StreamEvent.StreamEventType.RESUME else StreamEvent.StreamEventType.START, event, event.source, false
                ).toObservable(),
                inputEvents.startWith(event).chapterProgressEvents(Duration(10_000L), mapper, schedulerProvider)
            )
        }
        // Without a new segment, output is produced only to close a pause; null keeps the current
        // output running.
        state.contentStarted && previousState.isPaused-> when {
            // Inside an ad, both events use the stored seek destination as timing; state still
            // holds it, only the returned copy clears it.
            event.playbackState is PlaybackLocation.InAd && state.seekDestination != null -> {
                Observable.just(
                    mapper.buildContentEvent(StreamEvent.StreamEventType.PAUSE_STOP, event, state.seekDestination, false),
                    mapper.buildContentEvent(StreamEvent.StreamEventType.RESUME, event, state.seekDestination, false)
                )
            }
            // In a chapter whose start is at or after the position, only PAUSE_STOP is emitted and
            // no progress stream starts.
            event.playbackState is PlaybackLocation.InChapter
                    && (event.playbackState as PlaybackLocation.InChapter).adRange.start >= event.source.streamPosition
                    && previousState.isPaused
            -> mapper.buildContentEvent(StreamEvent.StreamEventType.PAUSE_STOP, event, event.source, state.isPaused).toObservable()
            else -> null
        }
        else -> null
    }
}

private fun seekStart(
    state: MetaState,
    event: PlayerEvent.SeekStartEvent,
    mapper: EventBuilder
) : Pair<MetaState, Observable<out EventsModuleOutputEvent>?> = when {
    // isSeeking is always set, but events, flagged true as the last argument, are emitted only
    // after stream completion; otherwise the current output continues.
    state.isStreamCompleted -> state.copy(
        isSeeking = true
    ) to Observable.just(
        mapper.buildContentEvent(StreamEvent.StreamEventType.SEEK_START, event, event.source, true),
        mapper.buildContentEvent(StreamEvent.StreamEventType.PAUSE_START, event, event.source, true)
    )
    else -> state.copy(
        isSeeking = true
    ) to null
}

private fun <T> playbackStateEvents(
    state: MetaState,
    event: T,
    inputEvents: Observable<LoadedData>,
    mapper: EventBuilder,
    schedulerProvider: SchedulerProvider
) : Pair<MetaState, Observable<out EventsModuleOutputEvent>?> where T : PlayerEvent, T : ModuleEvent {
    val location = (event as ModuleEvent).playbackState
    return when {
        location is PlaybackLocation.InAd -> adBreakEventsFor(state, event, inputEvents, mapper, schedulerProvider)
        location is PlaybackLocation.InChapter -> chapterEventsFor(state, event, inputEvents, mapper, schedulerProvider)
        else -> state to null
    }
}

private fun <T> adBreakEventsFor(
    state: MetaState,
    event: T,
    inputEvents: Observable<LoadedData>,
    mapper: EventBuilder,
    schedulerProvider: SchedulerProvider
) : Pair<MetaState, Observable<out EventsModuleOutputEvent>?> where T : PlayerEvent, T : ModuleEvent {
    val location = (event as ModuleEvent).playbackState
    return when {
        // scanAdPlayback accepted positions up to one step before the segment start, so this also
        // requires the position to be strictly past the break's time offset, else nothing changes.
        location is PlaybackLocation.InAd && location.adBreak.timeOffset < (event as PlayerEvent).source.streamPosition -> {
            // The previous segment's closing event goes through the Optional helper and the Some
            // filter, so a missing one yields no element before the 3_000-step progress stream.
            state.copy(
                lastSegmentStarted = segmentOf(location)
            ) to (
                    state.lastSegmentStarted?.let { event.adSegmentEvent(mapper, it) }
                        .toOptionalResult()
                        .toObservable()
                        .ofType(OptionalResult.Some::class.java)
                        .map { it.value as EventsModuleOutputEvent }
                        .concatWith(
                            inputEvents.startWith(event)
                                .adBreakProgressEvents(Duration(3_000L), mapper, schedulerProvider)
                        )
                    )
        }
        else -> {
            state to null
        }
    }
}

private fun <T> chapterEventsFor(
    state: MetaState,
    event: T,
    inputEvents: Observable<LoadedData>,
    mapper: EventBuilder,
    schedulerProvider: SchedulerProvider
) : Pair<MetaState, Observable<out EventsModuleOutputEvent>?> where T : PlayerEvent, T : ModuleEvent {
    val location = (event as ModuleEvent).playbackState
    return when {
        // The same check for chapters, against the range start.
        location is PlaybackLocation.InChapter && location.adRange.start < (event as PlayerEvent).source.streamPosition -> {
            // listOfNotNull drops an absent closing event; START or RESUME follows as in
            // chapterStarted, and this progress stream uses a 3_000 step instead of 10_000.
            state.copy(
                contentStarted = true,
                lastSegmentStarted = segmentOf(location)
            ) to (
                    listOfNotNull(
                        state.lastSegmentStarted?.let { event.adSegmentEvent(mapper, it) },
                        mapper.buildContentEvent(
                            if (state.contentStarted) StreamEvent.StreamEventType.RESUME else StreamEvent.StreamEventType.START, event, event.source, false
                        )
                    ).toObservable()
                        .concatWith(
                            inputEvents.startWith(event)
                                .chapterProgressEvents(Duration(3_000L), mapper, schedulerProvider)
                        )
                    )
        }
        else -> state to null
    }
}

/**
 * Builds the event closing the segment being left: an ad break as COMPLETE, a chapter as a SKIP
 * action.
 */
private fun PlayerEvent.adSegmentEvent(
    mapper: EventBuilder,
    segment: PlaybackSegment
) : EventsModuleOutputEvent {
    return when (segment) {
        is PlaybackSegment.AdBreakSegment -> {
            mapper.buildAdBreakStateEvent(
                AdBreakStateEvent.AdBreakEventType.COMPLETE,
                this,
                segment
            )
        }
        is PlaybackSegment.ChapterSegment -> {
            mapper.buildChapterEvent(
                AdPlaybackEvent.AdPlaybackAction.SKIP,
                this,
                this.source,
                segment
            )
        }
    }
}

/**
 * Any location that is neither a chapter nor an ad maps to null, which the callers treat as no
 * segment.
 */
private fun segmentOf(location: PlaybackLocation): PlaybackSegment? {
    return when {
        location is PlaybackLocation.InChapter -> PlaybackSegment.ChapterSegment(
            chapterIndex = location.podIndex, chapter = location.adRange
        )
        location is PlaybackLocation.InAd -> PlaybackSegment.AdBreakSegment(
            adBreakIndex = location.index, adBreak = location.adBreak
        )
        else -> null
    }
}
