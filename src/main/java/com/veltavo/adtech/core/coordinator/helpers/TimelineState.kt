/*
 * Joins a timeline with the position up to which its cues may trigger, and exposes the timeline's
 * cues and ad breaks directly.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.core.modules.events.PositionProvider

interface TimelineState : Timeline2, PositionProvider {

    val timeline: Timeline2

    companion object {
        /**
         * Shared placeholder used before any real timeline is known; its cap is never set.
         */
        val empty: TimelineState = object : TimelineState {
            override val timeline: Timeline2 = Timeline2.default
            // Relies on timeline being declared first; moved above it, timeline would still be
            // null when this initializer reads it.
            override val cues: List<TimelineEntry> = timeline.cues
            override val adBreaks: List<AdBreak> = timeline.adBreaks
            override val triggerTimeCap: StreamPosition? = null
        }

        /**
         * A getter, but it returns the one shared empty object on every call.
         */
        val default: TimelineState get() = empty
    }
}
