/*
 * Thin adapter over an ExoPlayer DashManifest that exposes period lookup, per-period event streams
 * and the manifest's timing fields through plain getters, so the metadata code reads the manifest
 * only through it.
 */
package com.veltavo.manifest

import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.EventStream
import com.google.android.exoplayer2.source.dash.manifest.Period

class DashManifestWrapper(
    private val dashManifest: DashManifest,
) {
    fun getEventStreams(period: Period): List<EventStream> {
        return period.eventStreams
    }

    /**
     * periodIndex should lie in 0 until getPeriodCount().
     */
    fun getPeriod(periodIndex: Int): Period {
        return dashManifest.getPeriod(periodIndex)
    }

    fun getPeriodCount(): Int {
        return dashManifest.periodCount
    }

    fun getPeriodStartMs(period: Period): Long {
        return period.startMs
    }

    fun getAvailabilityStartTimeMs(): Long {
        return dashManifest.availabilityStartTimeMs
    }

    fun getSuggestedPresentationDelayMs(): Long {
        return dashManifest.suggestedPresentationDelayMs
    }
}
