/*
 * Decodes a linear video ad from JSON with kotlinx.serialization. Every property except duration
 * has a null default, so absent keys become null, but a payload without duration fails to decode.
 * Nested Events holds tracking URL lists for each playback milestone.
 */
package com.veltavo.adtech.gps.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class DeserializedLinearAd(
    val id: String? = null,
    val title: String? = null,
    val index: Double? = null,
    val type: String? = null,
    val adMetadata: DeserializedAdMetadata? = null,
    val adVerifications: List<DeserializedAdVerification>? = null,
    val videoId: String? = null,
    val duration: Double,
    val skipOffset: Double? = null,
    val creativeId: String? = null,
    val creativeSequence: Double? = null,
    val adParameters: String? = null,
    val apiFramework: String? = null,
    @JsonNames("clickthrough")
    val clickThrough: String? = null,
    val events: Events? = null,
    val companions: List<DeserializedAdCompanion>? = null,
    val error: List<String>? = null
) {
    @Serializable
    data class Events(
        val impressions: List<String>? = null,
        @SerialName("firstquartiles")
        val firstQuartiles: List<String>? = null,
        val midpoints: List<String>? = null,
        @SerialName("thirdquartiles")
        val thirdQuartiles: List<String>? = null,
        val completes: List<String>? = null,
        @SerialName("clicktrackings")
        val clickTrackings: List<String>? = null
    )
}
