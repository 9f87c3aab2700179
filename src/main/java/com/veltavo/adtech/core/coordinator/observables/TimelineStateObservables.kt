package com.veltavo.adtech.core.coordinator.observables

import com.veltavo.adtech.core.coordinator.helpers.TimelineState
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.modules.events.PositionProvider
import io.reactivex.Observable

/**
 * Combines the timeline info stream and the set-trigger-time-cutoff stream, each starting
 * from its empty value, into a unified TimelineState stream.
 */
fun combineTimelineState(
    timelineInfoObservable: Observable<Timeline2>,
    triggerTimeCutoffObservable: Observable<PositionProvider>,
): Observable<TimelineState> {
    // Each source starts with its empty value, so combineLatest emits as soon as either source
    // emits, without waiting for both.
    return Observable.combineLatest(
        timelineInfoObservable.startWith(Timeline2.empty),
        triggerTimeCutoffObservable.startWith(PositionProvider.empty),
    ) { timelineInfo, triggerTimeCutoff ->
        createTimelineState(timelineInfo, triggerTimeCutoff)
    }
}

fun createTimelineState(timelineInfo: Timeline2, triggerTimeCutoff: PositionProvider): TimelineState {
    return TimelineStateImpl(timelineInfo, triggerTimeCutoff)
}
