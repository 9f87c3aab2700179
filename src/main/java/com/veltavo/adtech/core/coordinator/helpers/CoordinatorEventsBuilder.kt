/*
 * Turns a coordinator state into one ordered stream of loaded events. Timeline entries before the
 * current stream position are emitted first, followed by the stream-end entries. Next comes the
 * event for the current playhead, if one can be built. Last come the entries ahead of the
 * position, each group released by a timer when its time is near, on the io scheduler.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.extensions.observableTimer
import com.veltavo.adtech.core.coordinator.events.InteractionEvent
import com.veltavo.adtech.core.coordinator.events.PauseAdEvent
import com.veltavo.adtech.core.modules.events.CoordinatorEventData
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.TimedEvent
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable

internal fun buildEvents(
    state: BrainState,
    coordinatorEventData: CoordinatorEventData,
    timelineLeeway: Duration,
    schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT,
): Observable<LoadedData> {
    val buildTimedEvents =
        state.timelineEntries
            .mapNotNull { createEvent(it, state, coordinatorEventData) }
    // takeWhile here and dropWhile below use the same test. Together they split the built events
    // into a leading part before the position and everything after it, so the split follows entry
    // order, not a sort.
    val previous: List<LoadedData> =
        buildTimedEvents
            .takeWhile { it.startPosition < state.streamPosition }
            .map { it as LoadedData }

    // Entries whose built event is null or not LoadedData are dropped by the safe cast.
    val beyond: List<LoadedData> =
        state.streamEndTimelineEntries
            .mapNotNull { createEvent(it, state, coordinatorEventData) as? LoadedData }
    val past =
        buildTimedEvents
            .dropWhile { it.startPosition < state.streamPosition }
    // The key is the wait before emitting: the time ahead of the position minus the leeway,
    // floored at zero. With position 100s, leeway 2s and events at 101s, 105s and 110s, the keys
    // are 0s, 3s and 8s. That gives timers of 0s, 3s and 5s run in sequence.
    val grouping =
        past
            .groupBy { timedEvent ->
                (timedEvent.startPosition - state.streamPosition -
                    timelineLeeway).coerceAtLeast(Duration(0))
            }
            .entries
            .let { entries ->
                entries.sortedBy { it.key }
            }.fold(
                Duration(0) to Observable.empty<LoadedData>(),
            ) { acc, (offset: Duration, events: List<TimedEvent>) ->
                // Each group waits only for the gap since the previous group.
                offset to
                    acc.second
                        .concatWith(
                            (offset - acc.first).observableTimer(
                                schedulerProvider.io(),
                            ).flatMap {
                                events
                                    .sortedBy { it.startPosition }
                                    .map { it as LoadedData }
                                    .toObservable()
                            },
                        )
            }.second

    // Interaction and pause-ad events give null when no ad or pause ad applies, and then nothing
    // is emitted for the playhead. Every other playhead event yields exactly one event.
    val playhead: LoadedData? =
        when (val playheadEvent = state.playheadEvent) {
            is InteractionEvent ->
                createAdEvent(playheadEvent, state, coordinatorEventData)
            is PauseAdEvent -> {
                createBreakEvent(
                    playheadEvent,
                    coordinatorEventData,
                    state,
                    state.timelineState.timeline,
                )
            }
            else ->
                createPlayheadEvent(
                    playheadEvent = playheadEvent,
                    streamState = state,
                    timelineInfo = state.timelineState,
                    coordinatorEventData = coordinatorEventData,
                )
        }
    // concatWith subscribes to each part only after the one before completes, so the timers of the
    // delayed groups start after the immediate events are out.
    return previous.toObservable()
        .concatWith(beyond.toObservable())
        .concatWith(playhead?.let { Observable.just(it) } ?: Observable.empty())
        .concatWith(grouping)
}
