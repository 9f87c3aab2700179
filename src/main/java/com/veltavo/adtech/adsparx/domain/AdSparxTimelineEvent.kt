/*
 * Defines AdSparx timeline events: a live timeline update holding cues and ad breaks, and a log
 * event for API responses. ApiResponseEvent forwards PlaybackTiming members to streamTime and
 * StreamSession members to coordinatorContext.
 */
package com.veltavo.adtech.adsparx.domain

import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.modules.events.LogEvent
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.core.modules.events.TimelineEvent

sealed class AdSparxTimelineEvent : ModelMarker {
    /**
     * Both lists default to empty, so an update built with no arguments is an empty timeline.
     */
    data class LiveTimelineUpdate(
        override val cues: List<TimelineEntry> = emptyList(),
        override val adBreaks: List<AdBreak> = emptyList()
    ) : AdSparxTimelineEvent(), TimelineEvent, Timeline2

    class ApiResponseEvent(
        message: String,
        private val streamTime: PlaybackTiming,
        private val coordinatorContext: StreamSession,
    ) : AdSparxTimelineEvent(), LogEvent, PlaybackTiming by streamTime, StreamSession by coordinatorContext {
        /**
         * Uses the enum constant's name, so category is the string API_RESPONSE.
         */
        override val category = LogEvent.LogType.API_RESPONSE.name
        override val message = message
    }
}
