/*
 * Describes the decoded response: a forecast timeline plus nested vendor attributes with a session
 * id, optional URLs and lists of ad breaks and non-linear ads.
 */
package com.veltavo.adtech.wisteria.models

import com.veltavo.adtech.gps.models.DeserializedTimelineEntry
import com.veltavo.adtech.verizon.ping.repository.vendormodels.DeserializedAd
import com.veltavo.adtech.verizon.ping.repository.vendormodels.DeserializedAdBreak
import kotlinx.serialization.Serializable

@Serializable
class DeserializedWisteriaResponse(
    val forecastTimeline: List<DeserializedTimelineEntry> = listOf(),
    val vendorAttributes: VendorAttributes = VendorAttributes(),
) {
    /**
     * Each field has a default, so any key may be absent; nullable ones then stay null.
     */
    @Serializable
    data class VendorAttributes(
        val sessionId: String = "",
        val interstitialURL: String? = null,
        val videoView: List<String>? = null,
        val pingUrl: String? = null,
        val breaks: List<DeserializedAdBreak> = listOf(),
        val nonLinearAds: List<DeserializedAd> = listOf(),
    )
}
