/*
 * Runs a per-chapter playback state machine over the incoming LoadedData stream and turns its
 * transitions into content and chapter tracking events, plus periodic PROGRESS heartbeats. scan
 * folds every input through PlaybackState.transition. Each step returns the next state together
 * with the events that step produces, and the per-state helpers below decide both. Heartbeats
 * start at the first Playing state and sample the latest mode and timed content event. Both
 * outputs stop once the machine reaches Ended. An AdStopEvent, a ChapterEnded, or a seek that
 * leaves the chapter leads there.
 */
package com.veltavo.adtech.eventstream.module.observables

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.PdtAnchor
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.extensions.toInterval
import com.veltavo.adtech.common.extensions.toObservable
import com.veltavo.adtech.common.extensions.withLatestSecond
import com.veltavo.adtech.common.resolvePdt
import com.veltavo.adtech.core.modules.events.AdCueEvent
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.ContentPlaybackEvent as CoordinatorEventWithStreamState
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.ModuleEvent
import com.veltavo.adtech.core.modules.events.PlaybackEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.AdBufferStartEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.AdBufferStopEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.AdPauseEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.AdPauseStartEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.AdPositionChangeEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.AdStopEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.SeekStartEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.SeekStopEvent
import com.veltavo.adtech.core.modules.events.PlaybackLocation
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.TimedEvent
import com.veltavo.adtech.eventstream.models.AdPlaybackEvent
import com.veltavo.adtech.eventstream.models.StreamEvent
import com.veltavo.adtech.eventstream.module.EventsModule
import com.veltavo.adtech.eventstream.module.helpers.EventBuilder
import com.veltavo.adtech.eventstream.module.observables.PlaybackState.Buffering
import com.veltavo.adtech.eventstream.module.observables.PlaybackState.Ended
import com.veltavo.adtech.eventstream.module.observables.PlaybackState.Start as Initial
import com.veltavo.adtech.eventstream.module.observables.PlaybackState.Paused
import com.veltavo.adtech.eventstream.module.observables.PlaybackState.Resumed as Playing
import com.veltavo.adtech.eventstream.module.observables.PlaybackState.Seeking
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.toObservable

/**
 * The scanned stream is subscribed several times: here, in the takeUntil filter, and twice inside
 * progressEventsFor. scan keeps its state per subscriber, so each of those subscriptions runs its
 * own copy of the state machine over whatever the receiver delivers to it.
 */
internal fun Observable<LoadedData>.chapterProgressEvents(
    progressHeartbeatStep: Duration,
    mapper: EventBuilder,
    schedulerProvider: SchedulerProvider
): Observable<EventsModule.EventsModuleOutputEvent> {
    val inputEvents = this
    // The seed Initial with no output is emitted first, so modes starts with Initial. The lambda
    // ignores the previous step's events, which are only that step's output.
    val modesToOutputEvents = inputEvents.scan<Pair<PlaybackState, Observable<out EventsModule.EventsModuleOutputEvent>>>(
        Initial to Observable.empty()
    ) { (mode, _), event ->
        mode.transition(event, mapper)
    }
    val modes = modesToOutputEvents.map { (mode, _) -> mode }
    // takeUntil with an Observable completes the heartbeat as soon as the first Ended state
    // appears, and no tick is built from it.
    val progressEvents = progressEventsFor(inputEvents, modes, progressHeartbeatStep, mapper, schedulerProvider)
        .takeUntil(modesToOutputEvents.filter { (mode, _) -> mode is Ended })
    // The predicate form of takeUntil still emits the matching item, so the STOP, COMPLETE or SKIP
    // events of the step into Ended are delivered before completion. concatMap keeps every step's
    // events in input order.
    return modesToOutputEvents.takeUntil(Predicate { (mode, _) -> mode == Ended })
        .concatMap { (_, outputEvents) -> outputEvents }
        .mergeWith(progressEvents)
}

/**
 * Starts only at the first Playing state. It ticks at once through startWith(0) and then every
 * heartbeatStep on the computation scheduler, building one PROGRESS event per tick.
 */
private fun progressEventsFor(
    inputEvents: Observable<LoadedData>,
    chapterModeObservable: Observable<PlaybackState>,
    heartbeatStep: Duration,
    mapper: EventBuilder,
    schedulerProvider: SchedulerProvider
): Observable<EventsModule.EventsModuleOutputEvent> {
    // Only events that are both TimedEvent and ContentPlaybackEvent are sampled, which the two
    // casts in the map rely on.
    val sampleEvents = inputEvents.filter { it is TimedEvent && it is CoordinatorEventWithStreamState }
    // Because of take(1), later pause and resume cycles do not restart the heartbeat. They only
    // change the last argument below, which is true whenever the latest mode is not Playing, for
    // example Paused or Buffering.
    return chapterModeObservable.ofType<Playing>()
        .take(1)
        .flatMap {
            heartbeatStep.toInterval(schedulerProvider.computation()).startWith(0L)
                .withLatestSecond(Observables.combineLatest(chapterModeObservable, sampleEvents))
                .map { (mode, latestEvent) ->
                    mapper.buildContentEvent(
                        StreamEvent.StreamEventType.PROGRESS,
                        latestEvent as CoordinatorEventWithStreamState,
                        (latestEvent as TimedEvent).source,
                        mode !is Playing
                    )
                }
        }
}

/**
 * AdStopEvent is checked before the current state, so it ends the machine from any state. Its STOP
 * event gets false only when stopping from Playing. Every other event goes to the helper for the
 * current state. Buffering is handled by transitionFromStart, and Ended absorbs everything with no
 * output.
 */
private fun PlaybackState.transition(
    event: LoadedData,
    mapper: EventBuilder
): Pair<PlaybackState, Observable<out EventsModule.EventsModuleOutputEvent>> =
    when {
        event is AdStopEvent -> Ended to
            (event as CoordinatorEventWithStreamState).let {
                mapper.buildContentEvent(
                    StreamEvent.StreamEventType.STOP,
                    it,
                    event.source,
                    this !is Playing
                ).toObservable()
            }
        this is Initial -> transitionFromMode(event, mapper)
        this is Playing -> transitionFromResumed(event, mapper)
        this is Paused -> transitionFromPaused(event, mapper)
        this is Seeking -> transitionFromSeek(event, mapper)
        this is Buffering -> transitionFromStart(event, mapper)
        this is Ended -> Ended to Observable.empty()
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Buffering: a buffer stop leads to Paused rather than Playing, because entering Buffering already
 * reported PAUSE_START. The next AdPauseEvent then reports PAUSE_STOP and RESUME.
 */
private fun transitionFromStart(
    event: LoadedData,
    mapper: EventBuilder
): Pair<PlaybackState, Observable<out EventsModule.EventsModuleOutputEvent>> = when (event) {
    is AdBufferStopEvent -> Paused to (event as CoordinatorEventWithStreamState).let {
        mapper.buildContentEvent(
            StreamEvent.StreamEventType.BUFFER_STOP,
            it,
            event.source,
            true
        ).toObservable()
    }
    is AdPositionChangeEvent -> Seeking(event, true, true, false) to Observable.empty()
    else -> Buffering to Observable.empty()
}

/**
 * Paused: an AdPauseEvent resumes playback and reports PAUSE_STOP then RESUME from the same event.
 * Anything else except a position change keeps this same instance.
 */
private fun Paused.transitionFromPaused(
    event: LoadedData,
    mapper: EventBuilder
): Pair<PlaybackState, Observable<out EventsModule.EventsModuleOutputEvent>> = when (event) {
    is AdPauseEvent -> (event as CoordinatorEventWithStreamState).let {
        Playing to Observable.just(
            mapper.buildContentEvent(
                StreamEvent.StreamEventType.PAUSE_STOP,
                it,
                event.source,
                false
            ),
            mapper.buildContentEvent(
                StreamEvent.StreamEventType.RESUME,
                it,
                event.source,
                false
            )
        )
    }
    is AdPositionChangeEvent ->
        Seeking(event, true, false, false) to Observable.empty()
    else ->
        this to Observable.empty()
}

/**
 * Initial waits for proof that playback is inside a chapter. ChapterStarted and an in-chapter
 * AdPauseEvent go straight to Playing with a chapter START. The AdPauseEvent branch is tried
 * before the generic player-event branch.
 */
private fun Initial.transitionFromMode(
    event: LoadedData,
    mapper: EventBuilder
): Pair<PlaybackState, Observable<out EventsModule.EventsModuleOutputEvent>> = when {
    event is ChapterEvent.ChapterStarted ->
        Playing to mapper.buildContentChapterEvent(AdPlaybackEvent.AdPlaybackAction.START, event).toObservable()
    event is AdPauseEvent && event.playbackState is PlaybackLocation.InChapter -> Playing to
        mapper.buildChapterEvent(
            AdPlaybackEvent.AdPlaybackAction.START,
            event,
            event.source,
            event.playbackState as AdCueEvent
        ).toObservable()
    event is PlayerEvent && event is ModuleEvent && event.playbackState is PlaybackLocation.InChapter -> {
        val chapterState = event.playbackState as? PlaybackLocation.InChapter
        // Already past the chapter start: report the chapter start ahead of the regular playing transition
        if (chapterState != null && chapterState.adRange.startPosition < event.source.streamPosition) {
            // Example: with a chapter starting at position 10 and an event at 12, the event is
            // handled as if already Playing, and that output, possibly empty, follows the chapter
            // START. At exactly 10 the state stays Initial with no output.
            val (newState, original) = transitionFromResumed(event, mapper)
            newState to Observable.just<EventsModule.EventsModuleOutputEvent>(
                mapper.buildChapterEvent(
                    AdPlaybackEvent.AdPlaybackAction.START,
                    event,
                    event.source,
                    chapterState
                )
            ).concatWith(original)
        } else {
            Initial to Observable.empty()
        }
    }
    else -> this to Observable.empty()
}

/**
 * Playing, also reached from Initial for mid-chapter starts. A buffer start reports BUFFER_START
 * then PAUSE_START with true, and the buffering state later exits through Paused. ChapterEnded
 * ends the machine with COMPLETE.
 */
private fun transitionFromResumed(
    event: LoadedData,
    mapper: EventBuilder
): Pair<PlaybackState, Observable<out EventsModule.EventsModuleOutputEvent>> = when (event) {
    is AdPauseStartEvent -> Paused to (event as CoordinatorEventWithStreamState).let {
        mapper.buildContentEvent(
            StreamEvent.StreamEventType.PAUSE_START,
            it,
            event.source,
            true
        ).toObservable()
    }
    is AdPositionChangeEvent -> Seeking(event, false, false, false) to Observable.empty()
    is AdBufferStartEvent -> Buffering to Observable.just(
        mapper.buildContentEvent(
            StreamEvent.StreamEventType.BUFFER_START,
            (event as CoordinatorEventWithStreamState),
            event.source,
            false
        ),
        mapper.buildContentEvent(
            StreamEvent.StreamEventType.PAUSE_START,
            (event),
            event.source,
            true
        )
    )
    is ChapterEvent.ChapterEnded ->
        Ended to mapper.buildContentChapterEvent(AdPlaybackEvent.AdPlaybackAction.COMPLETE, event).toObservable()
    else -> Playing to Observable.empty()
}

/**
 * Seeking keeps the latest position-change request and its flags until a SeekStopEvent decides
 * whether playback stayed in the chapter.
 */
private fun Seeking.transitionFromSeek(
    event: LoadedData,
    mapper: EventBuilder
): Pair<PlaybackState, Observable<out EventsModule.EventsModuleOutputEvent>> = when (event) {
    is SeekStartEvent -> {
        (event as CoordinatorEventWithStreamState).let {
            val seekStart = mutableListOf<EventsModule.EventsModuleOutputEvent>(
                mapper.buildContentEvent(
                    StreamEvent.StreamEventType.SEEK_START,
                    it,
                    event.source,
                    seekingWhilePaused
                )
            )
            // PAUSE_START is added only when the seek did not begin paused and no earlier start
            // was seen. Setting seekingWhileSeeking below suppresses it for repeated starts, and
            // chapterState keeps the first one found.
            if (!seekingWhilePaused && !seekingWhileSeeking) {
                seekStart += mapper.buildContentEvent(
                    StreamEvent.StreamEventType.PAUSE_START,
                    it,
                    event.source,
                    true
                )
            }
            copy(
                seekingWhileSeeking = true,
                chapterState = chapterState ?: event.playbackState as? PlaybackLocation.InChapter
            ) to seekStart.toObservable()
        }
    }
    is SeekStopEvent -> {
        // Positions come from the seek request; latency, duration and PDT anchor from the stop event's timing
        val startPosition = object : PlaybackTiming {
            override val streamPosition = seekRequest.destination
            override val contentPosition = seekRequest.calculatedTimeInAdBreak
            override val latency = event.source.latency
            override val duration = event.source.duration
            // The stop event's timestamp at its own stream position is used as the PDT anchor, and
            // the timestamp is resolved at the requested destination.
            override val timestamp = seekRequest.destination.resolvePdt(
                PdtAnchor(event.source.timestamp, event.source.streamPosition)
            )
        }
        val seekStop = mapper.buildContentEvent(
            StreamEvent.StreamEventType.SEEK_STOP,
            event as CoordinatorEventWithStreamState,
            startPosition,
            true
        )
        // The chapter counts as left when the stop lands outside any chapter or in one with
        // another podIndex. With no chapterState recorded, every stop returns to Paused.
        if (
            chapterState != null &&
            (event.playbackState !is PlaybackLocation.InChapter ||
                (event.playbackState as PlaybackLocation.InChapter).podIndex != chapterState.podIndex)
        ) {
            val seekSkipped = mutableListOf(
                seekStop,
                mapper.buildChapterEvent(
                    AdPlaybackEvent.AdPlaybackAction.SKIP,
                    event,
                    startPosition,
                    chapterState
                )
            )
            // Closes the pause reported at seek start for a seek that did not begin paused.
            if (!seekingWhilePaused) seekSkipped += mapper.buildContentEvent(
                StreamEvent.StreamEventType.PAUSE_STOP,
                event,
                startPosition,
                false
            )

            // Staying inside the chapter lands in Paused even if the seek began in Playing, so the
            // next AdPauseEvent reports PAUSE_STOP and RESUME.
            Ended to seekSkipped.toObservable()
        } else Paused to seekStop.toObservable()
    }
    is AdPositionChangeEvent -> copy(seekRequest = event) to Observable.empty()
    is AdBufferStopEvent -> {
        // BUFFER_STOP is reported only for a seek flagged as begun while buffering. The state is
        // unchanged either way.
        val events = if (seekingWhileBuffering)
            (event as CoordinatorEventWithStreamState).let {
                mapper.buildContentEvent(
                    StreamEvent.StreamEventType.BUFFER_STOP,
                    it,
                    event.source,
                    true
                ).toObservable()
            } else Observable.empty()
        this to events
    }
    else -> this to Observable.empty()
}
