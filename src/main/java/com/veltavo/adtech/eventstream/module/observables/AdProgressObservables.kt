/*
 * Turns loaded module events into ad-break tracking output. A state machine folded over the input
 * emits start, stop, pause, buffer and completion events, and a timer emits PROGRESS events while
 * the break runs. adBreakProgressEvents scans each input through nextTransition, which picks a
 * handler for the current state and returns the next ObservableState together with the events for
 * that step. The scan starts in Idle and ends once Loading is reached. The states from the same
 * scan feed heartbeatEvents, which waits for the first input that carries an ad state and then
 * builds a PROGRESS event on each tick until Loading appears.
 */
package com.veltavo.adtech.eventstream.module.observables

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.Optional as OptionalResult
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.extensions.toInterval
import com.veltavo.adtech.common.extensions.toObservable
import com.veltavo.adtech.common.extensions.withLatestSecond
import com.veltavo.adtech.common.toOptionalResult
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdEvent as AdState
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.ModuleEvent
import com.veltavo.adtech.core.modules.events.LoadedData as ModuleInputEvent
import com.veltavo.adtech.core.modules.events.PlaybackEvent
import com.veltavo.adtech.core.modules.events.PlaybackLocation
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.TimedEvent
import com.veltavo.adtech.eventstream.models.AdBreakEvent.AdBreakEventType
import com.veltavo.adtech.eventstream.models.AdEvent.AdEventType
import com.veltavo.adtech.eventstream.module.EventsModule as EventStreamModule
import com.veltavo.adtech.eventstream.module.helpers.EventBuilder

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables

/**
 * This file generates progress events for [PlayerEvent] events.
 * Start and stop event states are emitted by [PlayerEvent] events,
 * progress events are generated within the periods between the start & stop
 * events (every heartbeat step).
 *
 * @see [PlayerEvent.AdStopEvent]
 */

private val INITIAL_STATE: Pair<ObservableState, Observable<out EventStreamModule.EventsModuleOutputEvent>> =
    ObservableState.Idle to Observable.empty()

/**
 * Generate progress events for every [PlayerEvent].
 * All event transitions are stored in [modesToOutputEvents] observable, while progress specific states are stored separately in [modes] observable.
 *
 * The progress interval is configured by the [progressHeartbeatStep] param.
 */
internal fun Observable<ModuleInputEvent>.adBreakProgressEvents(
    progressHeartbeatStep: Duration,
    mapper: EventBuilder,
    schedulerProvider: SchedulerProvider
): Observable<EventStreamModule.EventsModuleOutputEvent> {
    val inputEvents = this

    // Each scan step keeps the new state and that step's events. scan emits INITIAL_STATE first,
    // so the first pair is Idle with no events. takeUntil with a predicate emits the matching item
    // before it completes, so the STOP or COMPLETE event carried by the Loading pair still reaches
    // concatMap.
    val modesToOutputEvents: Observable<Pair<ObservableState, Observable<out EventStreamModule.EventsModuleOutputEvent>>> = inputEvents
        .scan(INITIAL_STATE) { pair, event -> transition(mapper, pair, event) }
        .takeUntil { pair -> isStopped(pair) }

    // States alone. The heartbeat uses them to set the last argument of each PROGRESS event and to
    // stop on Loading.
    val modes: Observable<ObservableState> =
        modesToOutputEvents.map { modeOf(it) }

    val progressEvents: Observable<EventStreamModule.EventsModuleOutputEvent> =
        heartbeatEvents(inputEvents, modes, progressHeartbeatStep, mapper, schedulerProvider)

    // concatMap emits each step's events in their given order, for example PAUSE_STOP before
    // RESUME, and keeps steps one after another. Progress ticks are merged in as they occur.
    return modesToOutputEvents.concatMap { outputOf(it) }.mergeWith(progressEvents)
}

/**
 * Returns pair of latest mode of observable and corresponding events
 */
private fun transition(
    mapper: EventBuilder,
    pair: Pair<ObservableState, Observable<out EventStreamModule.EventsModuleOutputEvent>>,
    event: ModuleInputEvent
): Pair<ObservableState, Observable<out EventStreamModule.EventsModuleOutputEvent>> =
    nextTransition(pair.first, event, mapper)

/**
 * Condition to determine if data stream should be stopped
 */
private fun isStopped(pair: Pair<ObservableState, Observable<out EventStreamModule.EventsModuleOutputEvent>>): Boolean =
    pair.first == ObservableState.Loading

/**
 * Represents current mode of the observable
 */
private fun modeOf(pair: Pair<ObservableState, Observable<out EventStreamModule.EventsModuleOutputEvent>>): ObservableState =
    pair.first

/**
 * Represents events for current transition
 */
private fun outputOf(pair: Pair<ObservableState, Observable<out EventStreamModule.EventsModuleOutputEvent>>): Observable<out EventStreamModule.EventsModuleOutputEvent> =
    pair.second

/**
 * Composes progress output events.
 * Progress events emitted from this stream depend on the latest mode, the latest [AdState] and the configured [progressHeartbeatStep].
 */
private fun heartbeatEvents(
    inputEvents: Observable<ModuleInputEvent>,
    modes: Observable<ObservableState>,
    progressHeartbeatStep: Duration,
    mapper: EventBuilder,
    schedulerProvider: SchedulerProvider
): Observable<EventStreamModule.EventsModuleOutputEvent> {
    // Tries to pair each positioned input with its ad state.
    val timedAbEvents: Observable<OptionalResult<Pair<ModuleInputEvent, AdState>>> = inputEvents
        .filter { isPositioned(it) }
        .map { toAdStateResult(it) }

    // Drops the inputs for which no ad state was found.
    val newAdStateObservable: Observable<Pair<ModuleInputEvent, AdState>> = timedAbEvents
        .ofType(OptionalResult.Some::class.java)
        .map(PairValueUnwrapper)

    // Only the first ad state starts the heartbeat, and later ad states reach it through
    // newAdStateObservable inside heartbeatUntilAdState. takeUntil ends the ticks as soon as the
    // state stream emits Loading.
    return newAdStateObservable
        .take(1)
        .flatMap { heartbeatUntilAdState(progressHeartbeatStep, schedulerProvider, modes, newAdStateObservable, it) }
        .takeUntil(modes.ofType(ObservableState.Loading::class.java))
        .map { toProgressEvent(mapper, it) }
}

/**
 * Both interfaces are required because toProgressEvent casts the incoming event to each of them.
 */
private fun isPositioned(event: ModuleInputEvent) = event is TimedEvent && event is PlaybackEvent

/**
 * An AdStreamEvent is paired with itself as its ad state. A ModuleEvent contributes its
 * playbackState only when that is an AdState. Anything else gives null, and the Some filter in
 * heartbeatEvents removes it.
 */
private fun toAdStateResult(event: ModuleInputEvent): OptionalResult<Pair<ModuleInputEvent, AdState>> {
    val pair: Pair<ModuleInputEvent, AdState>? = when (event) {
        is AdStreamEvent -> event to event
        is ModuleEvent -> {
            when (event.playbackState) {
                is AdState -> event to (event.playbackState as AdState)
                else -> null
            }
        }
        else -> null
    }
    return pair.toOptionalResult()
}

/**
 * Emits the latest mode and ad state according to the configured [heartbeatStep]
 */
private fun heartbeatUntilAdState(
    heartbeatStep: Duration,
    schedulerProvider: SchedulerProvider,
    adBreakModeObservable: Observable<ObservableState>,
    adStateObservable: Observable<Pair<ModuleInputEvent, AdState>>,
    pair: Pair<ModuleInputEvent, AdState>
): Observable<Pair<ObservableState, Pair<ModuleInputEvent, AdState>>> {
    // startWith(0L) adds a tick at subscription, so the first heartbeat does not wait a full step.
    // For example, with a 2 s step the ticks come at 0, 2, 4 s and so on.
    val ticks: Observable<Long> = heartbeatStep.toInterval(schedulerProvider.computation())
        .startWith(0L)
    // Each tick takes the latest combination of break state and ad state. Seeding the ad-state
    // stream with the pair that started the heartbeat lets combineLatest produce a value once the
    // state stream has emitted, without waiting for a second ad state.
    return ticks.withLatestSecond(
        Observables.combineLatest(adBreakModeObservable, adStateObservable.startWith(pair))
    )
}

/**
 * Maps observable values into a PROGRESS [EventStreamModule.EventsModuleOutputEvent]
 */
private fun toProgressEvent(
    mapper: EventBuilder,
    pair: Pair<ObservableState, Pair<ModuleInputEvent, AdState>>
): EventStreamModule.EventsModuleOutputEvent {
    val (adBreakMode, events) = pair
    val (incomingEvent, adEvent) = events
    // The two casts hold because isPositioned admitted only events that are both PlaybackEvent and
    // TimedEvent. The last argument is true whenever the break is not Active, for example while it
    // is Paused or Finished.
    return mapper.buildAdEventForStream(
        AdEventType.PROGRESS,
        incomingEvent as PlaybackEvent,
        (incomingEvent as TimedEvent).source,
        adEvent,
        adBreakMode !is ObservableState.Active
    )
}

/**
 * Predefined transitions
 */
private fun nextTransition(
    state: ObservableState,
    event: ModuleInputEvent,
    mapper: EventBuilder
): Pair<ObservableState, Observable<out EventStreamModule.EventsModuleOutputEvent>> =
    when {
        // This case is checked before the per-state dispatch, so a stop inside an ad also ends a
        // paused or buffering break. The last argument is true unless the state was Active. An
        // AdStopEvent outside an ad falls through to the per-state handlers.
        event is PlayerEvent.AdStopEvent && event.playbackState is PlaybackLocation.InAd -> {
            // When we get an AdStop event, generate the corresponding STOP event and move to the Loading state
            ObservableState.Loading to
                mapper.buildAdEventForStream(
                    AdEventType.STOP,
                    event,
                    event.source,
                    event.playbackState,
                    state !is ObservableState.Active
                ).toObservable()
        }
        else -> {
            // Every other event is handled with a function that depends on the current state
            when (state) {
                // The handlers are assigned by this table: Idle goes to playingTransition, Active
                // to idleTransition, Finished to bufferingTransition and Paused to
                // pausedTransition.
                ObservableState.Idle -> playingTransition(event, mapper)
                ObservableState.Active -> idleTransition(event, mapper)
                ObservableState.Finished -> bufferingTransition(event, mapper)
                ObservableState.Paused -> pausedTransition(event, mapper)
                // Loading keeps itself with no output. In practice takeUntil has already ended the
                // scan at the first Loading pair.
                ObservableState.Loading -> ObservableState.Loading to Observable.empty()
            }
        }
    }

/**
 * State machine for [ObservableState.Finished] state.
 * Only a buffer stop within an ad leaves this state.
 */
private fun bufferingTransition(
    event: ModuleInputEvent,
    mapper: EventBuilder
): Pair<ObservableState, Observable<out EventStreamModule.EventsModuleOutputEvent>> {
    // Finished is entered from Active on a buffer start, and this handler ignores every event
    // except a buffer stop inside an ad. That exit goes to Paused rather than Active, so an
    // AdPauseEvent inside an ad is still needed to emit PAUSE_STOP and RESUME.
    return if (event is PlayerEvent.AdBufferStopEvent && event.playbackState is PlaybackLocation.InAd) {
        // Finish resume buffering
        ObservableState.Paused to
            mapper.buildAdEventForStream(
                AdEventType.BUFFER_STOP,
                event,
                event.source,
                event.playbackState,
                true
            ).toObservable()
    } else {
        ObservableState.Finished to Observable.empty<EventStreamModule.EventsModuleOutputEvent>()
    }
}

/**
 * State machine for [ObservableState.Paused] state.
 */
private fun pausedTransition(
    event: ModuleInputEvent,
    mapper: EventBuilder
): Pair<ObservableState, Observable<out EventStreamModule.EventsModuleOutputEvent>> {
    // This state is reached from Active on a pause start or from Finished after a buffer stop.
    // Both events emitted here pass false as the last argument, and any other event leaves the
    // state unchanged.
    return if (event is PlayerEvent.AdPauseEvent && event.playbackState is PlaybackLocation.InAd) {
        // Finish resume un-pausing
        ObservableState.Active to
            Observable.just(
                mapper.buildAdEventForStream(
                    AdEventType.PAUSE_STOP,
                    event,
                    event.source,
                    event.playbackState,
                    false
                ),
                mapper.buildAdEventForStream(
                    AdEventType.RESUME,
                    event,
                    event.source,
                    event.playbackState,
                    false
                )
            )
    } else {
        ObservableState.Paused to Observable.empty<EventStreamModule.EventsModuleOutputEvent>()
    }
}

/**
 * State machine for [ObservableState.Idle] state.
 * Ad start events are emitted in this state.
 */
private fun playingTransition(
    event: ModuleInputEvent,
    mapper: EventBuilder
): Pair<ObservableState, Observable<out EventStreamModule.EventsModuleOutputEvent>> {
    // An Idle break becomes Active in three ways. A pod start emits the break START. An
    // AdPauseEvent inside an ad emits the ad start plus an ad START. Any other player event inside
    // an ad joins the ad if playback is already past the break's offset.
    return when (event) {
        is AdBreakEvent.AdPodStarted -> {
            ObservableState.Active to mapper.buildAdBreakEvent(AdBreakEventType.START, event).toObservable()
        }
        is PlayerEvent.AdPauseEvent -> {
            if (event.playbackState is PlaybackLocation.InAd) {
                ObservableState.Active to
                    Observable.just(
                        mapper.buildAdStartEvent(event, event.playbackState),
                        mapper.buildAdEventForStream(
                            AdEventType.START,
                            event,
                            event.source,
                            event.playbackState
                        )
                    )
            } else {
                ObservableState.Idle to Observable.empty<EventStreamModule.EventsModuleOutputEvent>()
            }
        }
        is PlayerEvent -> when (val playbackState = (event as? ModuleEvent)?.playbackState) {
            is PlaybackLocation.InAd -> {
                // Joining an ad after its break has started: start it, then apply the event as in the Active state
                val breakSourcePosition = playbackState.adBreak.timeOffset
                // Example: a break at offset 30 with a stream position of 42 joins the ad. At
                // position 30 or below, the event is ignored and the break stays Idle.
                if (breakSourcePosition < event.source.streamPosition) {
                    // The joining event is also passed through the Active handler. For example, a
                    // pause start arriving as the first in-ad event moves straight to Paused, and
                    // its PAUSE_START follows the two start events.
                    val pair = idleTransition(event, mapper)
                    pair.first to
                        Observable.just<EventStreamModule.EventsModuleOutputEvent>(
                            mapper.buildAdStartEvent(event, playbackState),
                            mapper.buildAdEventForStream(
                                AdEventType.START,
                                event,
                                event.source,
                                playbackState
                            )
                        ).concatWith(pair.second)
                } else {
                    ObservableState.Idle to Observable.empty<EventStreamModule.EventsModuleOutputEvent>()
                }
            }
            else -> {
                // A player event whose playbackState is not InAd, or that is not a ModuleEvent,
                // leaves the break Idle.
                ObservableState.Idle to Observable.empty<EventStreamModule.EventsModuleOutputEvent>()
            }
        }
        else -> ObservableState.Idle to Observable.empty<EventStreamModule.EventsModuleOutputEvent>()
    }
}

/**
 * State machine for [ObservableState.Active] state.
 * Heartbeat progress events are emitted in this state.
 */
private fun idleTransition(
    event: ModuleInputEvent,
    mapper: EventBuilder
): Pair<ObservableState, Observable<out EventStreamModule.EventsModuleOutputEvent>> {
    // In the Active handler only in-ad player events, pod end and single-ad start or end produce
    // output. Pod end moves to Loading, which ends the scan after its COMPLETE event.
    return when (event) {
        is PlayerEvent -> {
            when (val playbackState = (event as? ModuleEvent)?.playbackState) {
                is PlaybackLocation.InAd -> {
                    // A pause start moves to Paused. A buffer start is reported as BUFFER_START
                    // followed by PAUSE_START and moves to Finished, where only a buffer stop is
                    // accepted.
                    when (event) {
                        is PlayerEvent.AdPauseStartEvent -> ObservableState.Paused to
                            mapper.buildAdEventForStream(
                                AdEventType.PAUSE_START,
                                event,
                                event.source,
                                playbackState,
                                true
                            ).toObservable()
                        is PlayerEvent.AdBufferStartEvent -> ObservableState.Finished to
                            Observable.just(
                                mapper.buildAdEventForStream(
                                    AdEventType.BUFFER_START,
                                    event,
                                    event.source,
                                    playbackState,
                                    false
                                ),
                                mapper.buildAdEventForStream(
                                    AdEventType.PAUSE_START,
                                    event,
                                    event.source,
                                    playbackState,
                                    true
                                )
                            )
                        else -> {
                            // Other player events within an ad keep the state
                            ObservableState.Active to Observable.empty<EventStreamModule.EventsModuleOutputEvent>()
                        }
                    }
                }
                else -> {
                    // Player events outside an ad keep the state
                    ObservableState.Active to Observable.empty<EventStreamModule.EventsModuleOutputEvent>()
                }
            }
        }
        is AdBreakEvent.AdPodEnded -> {
            ObservableState.Loading to mapper.buildAdBreakEvent(AdBreakEventType.COMPLETE, event).toObservable()
        }
        is AdStreamEvent.AdStartedEvent -> {
            // Ads starting and ending within the break are reported but keep the state Active, so
            // the heartbeat is not interrupted between ads.
            ObservableState.Active to mapper.buildAdEventFromEvent(AdEventType.START, event).toObservable()
        }
        is AdStreamEvent.AdEndedEvent -> {
            ObservableState.Active to mapper.buildAdEventFromEvent(AdEventType.COMPLETE, event).toObservable()
        }
        else -> {
            // Pass without reaction
            ObservableState.Active to Observable.empty<EventStreamModule.EventsModuleOutputEvent>()
        }
    }
}

/**
 * ofType(OptionalResult.Some::class.java) drops the value's generic type, so the pair is recast
 * here. toAdStateResult only wraps this pair type.
 */
private object PairValueUnwrapper :
    Function<OptionalResult.Some<*>, Pair<ModuleInputEvent, AdState>> {
    override fun apply(it: OptionalResult.Some<*>): Pair<ModuleInputEvent, AdState> {
        @Suppress("UNCHECKED_CAST")
        return it.value as Pair<ModuleInputEvent, AdState>
    }
}
