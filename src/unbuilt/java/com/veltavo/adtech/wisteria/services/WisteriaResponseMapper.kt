@file:JvmName("WisteriaResponseMapper")

package com.veltavo.adtech.wisteria.services

import com.veltavo.adtech.common.InterstitialUrl
import com.veltavo.adtech.common.PingUrl
import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.gps.services.TimelineEntryMapper
import com.veltavo.adtech.gps.services.buildChaptersFromDeserializedEntries
import com.veltavo.adtech.verizon.ping.repository.vendormodels.AdModelMapper
import com.veltavo.adtech.wisteria.models.DeserializedWisteriaResponse

fun buildAdInfo(rawResponse: DeserializedWisteriaResponse): PlaybackResponse {
    // Breaks are mapped first because each timeline entry is resolved against this same list,
    // which is also the one returned as adBreaks.
    val adBreaks = rawResponse.vendorAttributes.breaks.map(AdModelMapper()::mapAdBreak)
    val chapters = buildChaptersFromDeserializedEntries(rawResponse.forecastTimeline)
    val adModelMapper = AdModelMapper()
    // Only the first non-linear ad is kept; with none the result is null.
    val nonLinearAd = rawResponse.vendorAttributes.nonLinearAds.firstOrNull()?.let { ad ->
        adModelMapper.mapSimpleAd(ad)
    }

    return PlaybackResponse(
		timeline = rawResponse.forecastTimeline.mapNotNull {
			TimelineEntryMapper.toTimelineEvent(it, adBreaks, chapters)
		},
		sessionID = rawResponse.vendorAttributes.sessionId,
		trackingID = rawResponse.vendorAttributes.interstitialURL?.let { InterstitialUrl(it) },
		videoView = rawResponse.vendorAttributes.videoView,
		pingUrl = rawResponse.vendorAttributes.pingUrl?.let { PingUrl(it) },
		adBreaks = adBreaks,
		chapters = chapters,
		nonLinearAd = nonLinearAd,
    )
}
