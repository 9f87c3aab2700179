/*
 * Holds one ad break: its linear ads, total duration, start offset in the stream, roll type, a
 * position string and two lists of event strings.
 */
package com.veltavo.adtech.core.models.ads

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition

data class AdBreak(
    val breakId: String,
    val linearAds: List<LinearAd>,
    val duration: Duration,
    val timeOffset: StreamPosition,
    val type: AdBreakType,
    val position: String,
    val events: Events
) {
    override fun toString(): String {
        // Leaves out type, position and events; duration and offset print through their own
        // toString.
        return "$breakId - ${linearAds.size} ads, $duration long @ $timeOffset"
    }

    enum class AdBreakType(val label: String) {
        PREROLL("preroll"),
        MIDROLL("midroll"),
        POSTROLL("postroll"),
        UNKNOWN("unknown")
    }

    data class Events(val impressions: List<String>, val complete: List<String>)
}
