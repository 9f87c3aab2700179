/*
 * Turns a deserialized Wisteria response into a PlaybackResponse. Ad breaks and chapters are built
 * first and then reused to turn each forecast timeline entry into a cue. The session,
 * interstitial, video view and ping fields are copied across from the vendor attributes.
 */
@file:JvmName("WisteriaResponseMapper")

package com.veltavo.adtech.wisteria.services

import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.common.UrlTemplate
import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.gps.services.toTimelineEvent
import com.veltavo.adtech.gps.services.buildChaptersFromDeserializedEntries
import com.veltavo.adtech.verizon.ping.repository.vendormodels.AdModelMapper
import com.veltavo.adtech.wisteria.models.DeserializedWisteriaResponse

fun buildAdInfo(rawResponse: DeserializedWisteriaResponse): PlaybackResponse {
    val adBreaks = rawResponse.vendorAttributes.breaks.map(AdModelMapper()::mapAdBreak)
    val chapters = buildChaptersFromDeserializedEntries(rawResponse.forecastTimeline)
    val adModelMapper = AdModelMapper()
    // Only the first non-linear ad becomes the pause ad, and an empty list leaves it null.
    val nonLinearAd = rawResponse.vendorAttributes.nonLinearAds.firstOrNull()?.let { ad ->
        adModelMapper.mapSimpleAd(ad)
    }

    return PlaybackResponse(
		cues = rawResponse.forecastTimeline.mapNotNull {
			toTimelineEvent(it, adBreaks, chapters)
		},
		sessionId = rawResponse.vendorAttributes.sessionId,
		interstitialURL = rawResponse.vendorAttributes.interstitialURL?.let { CreativeRef(it) },
		videoView = rawResponse.vendorAttributes.videoView,
		pingUrlTemplate = rawResponse.vendorAttributes.pingUrl?.let { UrlTemplate(it) },
		adBreaks = adBreaks,
		chapters = chapters,
		pauseAd = nonLinearAd,
    )
}
