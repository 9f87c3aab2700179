/*
 * Bundles a timeline with a trigger-time cutoff provider into one TimelineState, forwarding
 * Timeline2 members to the timeline and PositionProvider members to the provider.
 */
package com.veltavo.adtech.core.coordinator.observables

import com.veltavo.adtech.core.coordinator.helpers.TimelineState
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.modules.events.PositionProvider

data class TimelineStateImpl(
    val timelineInfo: Timeline2,
    val setTriggerTimeCutoff: PositionProvider
) : TimelineState , Timeline2 by timelineInfo , PositionProvider by setTriggerTimeCutoff {
    override val timeline: Timeline2
        get() = timelineInfo
}
