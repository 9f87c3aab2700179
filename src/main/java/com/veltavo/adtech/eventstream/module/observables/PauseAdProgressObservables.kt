/*
 * Builds pause-ad tracking events: a START when a pause ad is shown, and a STOP when it is hidden
 * that carries how long it was on screen. pauseAdProgress shares the input and records a clock
 * reading for each shown event. It then pairs every hidden event with the latest such reading to
 * compute the elapsed time. The clock is the getTimestamp parameter, which defaults to
 * System.currentTimeMillis.
 */
package com.veltavo.adtech.eventstream.module.observables

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.extensions.pairWithLatest
import com.veltavo.adtech.core.modules.events.LoadedData as ModuleInputEvent
import com.veltavo.adtech.core.modules.events.PauseAdEvent
import com.veltavo.adtech.eventstream.models.AdEvent.AdEventType
import com.veltavo.adtech.eventstream.module.EventsModule as EventStreamModule
import com.veltavo.adtech.eventstream.module.helpers.PauseActionFactory

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * This file generates progress events for [PauseAdEvent] events.
 * Handles [PauseAdEvent.PauseAdShown] and [PauseAdEvent.PauseAdHidden] to generate
 * [AdEventType.START] and [AdEventType.STOP] events.
 */

fun pauseAdProgress(
    inputEvents: Observable<ModuleInputEvent>,
    mapper: PauseActionFactory,
    getTimestamp: () -> Long = CurrentTimeMillisSupplier,
): Observable<EventStreamModule.EventsModuleOutputEvent> {

    // share lets the shown and hidden branches draw on one upstream subscription.
    val sharedInput = inputEvents.share()

    // Shared again so that the timestamp branch and the START branch see the same shown events
    // through one subscription.
    val pauseAdShown = sharedInput.ofType(PauseAdEvent.PauseAdShown::class.java).share()
    val pauseAdShownTimestampsRx = pauseAdShown.map { pauseAdShownTimestamp(getTimestamp, it) }
    val pauseAdShownEvents = pauseAdShown.map { pauseAdShownProgress(mapper, it) }

    val pauseAdHiddenEvents = sharedInput.ofType(PauseAdEvent.PauseAdHidden::class.java)
    val pauseAdHiddenProgressEvents = pauseAdHiddenEvents
        .pairWithLatest(pauseAdShownTimestampsRx)
        .map { pauseAdHiddenProgress(getTimestamp, mapper, it) }

    return Observable.merge(
        pauseAdShownEvents,
        pauseAdHiddenProgressEvents,
    )
}

/**
 * Store timestamp locally of shown event to know how long ad has been shown when
 * hidden event is received.
 */
private fun pauseAdShownTimestamp(
    getTimestamp: () -> Long,
    pauseAdShownEvent: PauseAdEvent.PauseAdShown
): Long {
    // The clock is read at the moment the shown event passes through; the event itself is not
    // used.
    return getTimestamp()
}

/**
 * Generate show event map
 */
private fun pauseAdShownProgress(
    mapper: PauseActionFactory,
    pauseAdShown: PauseAdEvent.PauseAdShown
): EventStreamModule.EventsModuleOutputEvent.AdEvent {
    // START always carries a zero duration, since the ad has only just been shown.
    return mapper.createPauseAction(
        pauseAdShown,
        AdEventType.START,
        Duration(0L)
    )
}

/**
 * Generate hide event map
 */
private fun pauseAdHiddenProgress(
    getTimestamp: () -> Long,
    mapper: PauseActionFactory,
    hiddenWithTimestamp: Pair<PauseAdEvent.PauseAdHidden, Long>
): EventStreamModule.EventsModuleOutputEvent.AdEvent {
    val (pauseAdHiddenEvent, shownTimestamp) = hiddenWithTimestamp

    // Elapsed time is taken as milliseconds, which matches the default clock. For example, shown
    // at 10000 and hidden at 13500 gives a STOP with 3500 ms.
    val durationElapsed = getTimestamp() - shownTimestamp
    return mapper.createPauseAction(
        pauseAdHiddenEvent,
        AdEventType.STOP,
        Duration(durationElapsed, TimeUnit.MILLISECONDS)
    )
}

/**
 * Default clock for pauseAdProgress, reading the system wall-clock time in milliseconds.
 */
private object CurrentTimeMillisSupplier : (() -> Long) {
    override fun invoke(): Long = System.currentTimeMillis()
}
