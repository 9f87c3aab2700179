/*
 * Holds a GPS response decoded with kotlinx.serialization, where defaults let fields missing from
 * the input decode to null or empty values.
 */
package com.veltavo.adtech.gps.models

import kotlinx.serialization.Serializable

@Serializable
data class DeserializedGpsResponse(
    val adMetadataSchemaVersion: String? = null,
    val forecastTimeline: List<DeserializedTimelineEntry> = emptyList(),
    val vendorAttributes: VendorAttributes = VendorAttributes(),
) {
    /**
     * Lists missing from the input decode as empty, while a missing videoView stays null.
     */
    @Serializable
    data class VendorAttributes(
        val breaks: List<DeserializedAdBreak> = emptyList(),
        val nonLinearAds: List<DeserializedNonLinearAd> = emptyList(),
        val sessionId: String = "",
        val videoView: List<String>? = null,
    )
}
