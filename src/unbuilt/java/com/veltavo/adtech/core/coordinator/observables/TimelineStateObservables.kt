package com.veltavo.adtech.core.coordinator.observables

import com.veltavo.adtech.core.coordinator.helpers.TimelineState
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.modules.events.PositionProvider
import io.reactivex.t

/**
 * Combines the timeline info stream and the set-trigger-time-cutoff stream, each starting
 * from its empty value, into a unified TimelineState stream.
 */
fun combineTimelineState(
    timelineInfoObservable: t<Timeline2>,
    triggerTimeCutoffObservable: t<PositionProvider>,
): t<TimelineState> {
    // Each source starts with its empty value, so combineLatest emits as soon as either source
    // emits, without waiting for both.
    return t.combineLatest(
        timelineInfoObservable.startWith(Timeline2.empty),
        triggerTimeCutoffObservable.startWith(PositionProvider.empty),
    ) { timelineInfo, triggerTimeCutoff ->
        createTimelineState(timelineInfo, triggerTimeCutoff)
    }
}

fun createTimelineState(timelineInfo: Timeline2, triggerTimeCutoff: PositionProvider): TimelineState {
    return TimelineStateImpl(timelineInfo, triggerTimeCutoff)
}
