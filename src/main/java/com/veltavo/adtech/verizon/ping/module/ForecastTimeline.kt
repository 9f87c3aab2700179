/*
 * Wraps a ready-made list of timeline entries and ad breaks as a Timeline, returning that list
 * unchanged as its cues.
 */
package com.veltavo.adtech.verizon.ping.module

import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.timeline.Timeline2 as Timeline
import com.veltavo.adtech.core.models.timeline.TimelineEntry

class ForecastTimeline(
    private val forecastTimeline: List<TimelineEntry>,
    override val adBreaks: List<AdBreak>
) : Timeline {
    override val cues: List<TimelineEntry> get() = forecastTimeline
}
