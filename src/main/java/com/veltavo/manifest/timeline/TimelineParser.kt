package com.veltavo.manifest.timeline

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline

class TimelineParser {

    private val period: Timeline.Period = Timeline.Period()

    private val window: Timeline.Window = Timeline.Window()

    /**
     * Resolves a position in the given window of the timeline to the position within the period it falls into.
     *
     * @return the position within that period and the uid of this period
     */
    fun resolvePeriodPosition(currentTimeline: Timeline, periodIndex: Int, windowIndex: Int, positionMs: Long): PeriodPosition {
        // period and window are reused scratch objects, so every call overwrites what the previous
        // call left in them.
        val currPeriod = currentTimeline.getPeriod(periodIndex, period)
        val currWindow = currentTimeline.getWindow(windowIndex, window)
        // The window position goes in as microseconds, so 1500 ms becomes 1,500,000 µs, and the
        // returned period uid belongs to whichever period holds that position.
        val periodPositionData = currentTimeline.getPeriodPosition(currWindow, currPeriod, windowIndex, C.msToUs(positionMs))
        // Converted back to milliseconds for the caller.
        val periodPositionInMs = C.usToMs(periodPositionData.second).toLong()
        val uid = periodPositionData.first
        return PeriodPosition(periodPositionInMs, uid)
    }

}
