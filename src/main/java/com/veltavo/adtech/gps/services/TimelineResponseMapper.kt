/*
 * Builds the PlaybackResponse from a deserialized response. Ad breaks and chapters are derived
 * first because each timeline entry is mapped against them, and entries that map to null are
 * dropped.
 */
package com.veltavo.adtech.gps.services

import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.gps.models.DeserializedGpsResponse

internal fun toTimelineResponse(rawResponse: DeserializedGpsResponse): PlaybackResponse {
    val adBreaks = with(AdModelMapper) {
        rawResponse.vendorAttributes.breaks.map { it.toAdBreak() }
    }
    val chapters = buildChaptersFromDeserializedEntries(raw = rawResponse.forecastTimeline)
    val timelineEntries = rawResponse.forecastTimeline.mapNotNull {
        toTimelineEvent(it, adBreaks, chapters)
    }
    val nonLinearAd = with(AdModelMapper) {
        // Only the first non-linear ad becomes the pause ad; an empty list gives null.
        rawResponse.vendorAttributes.nonLinearAds.firstOrNull()?.toNonLinearAd()
    }
    return PlaybackResponse(
        cues = timelineEntries,
        sessionId = rawResponse.vendorAttributes.sessionId,
        null,
        videoView = rawResponse.vendorAttributes.videoView,
        null,
        adBreaks = adBreaks,
        chapters = chapters,
        pauseAd = nonLinearAd,
    )
}
