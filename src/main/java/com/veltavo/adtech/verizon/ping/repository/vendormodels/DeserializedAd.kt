/*
 * Models one ad entry decoded from JSON with kotlinx.serialization, where @SerialName maps
 * snake_case or otherwise differently spelled keys onto Kotlin properties. The nested types hold
 * FreeWheel parameters, event string lists and companion creatives.
 */
package com.veltavo.adtech.verizon.ping.repository.vendormodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only duration and mimeType lack defaults, so decoding fails if either key is missing. Events
 * defaults to an empty Events instead of null, so callers can reach its lists without a null check
 * on events.
 */
@Serializable
data class DeserializedAd(
    @SerialName("ad_id") val adId: String? = null,
    @SerialName("ad_unit") val adUnit: String? = null,
    val apiFramework: String? = null,
    val companions: List<AdCompanion>? = null,
    val creative: String? = null,
    @SerialName("creative_id") val creativeId: String? = null,
    val duration: Double,
    val events: Events = Events(),
    @SerialName("fw_parameters") val fwParameters: FreeWheelParameters? = null,
    val height: Double? = null,
    val mimeType: String,
    val width: Double? = null,
    val extensions: List<DeserializedAdExtension>? = null
) {

    /**
     * Keys here use mixed spellings; for example, JSON "creativeApi_apiFramework" decodes into
     * creativeApiFramework.
     */
    @Serializable
    data class FreeWheelParameters(
        @SerialName("campaignID") val campaignId: String? = null,
        val industry: String? = null,
        val customData: String? = null,
        val adId: String? = null,
        @SerialName("creativeApi_apiFramework") val creativeApiFramework: String? = null,
        val creativeId: String? = null,
        val moat: String? = null,
        @SerialName("moat_on_youtube") val moatOnYoutube: String? = null,
    )

    /**
     * A list is null when its key is absent, which stays distinct from an empty JSON array.
     */
    @Serializable
    data class Events(
        @SerialName("clickthroughs") val clickThroughs: List<String>? = null,
        @SerialName("clicktrackings") val clickTrackings: List<String>? = null,
        val completes: List<String>? = null,
        @SerialName("firstquartiles") val firstQuartiles: List<String>? = null,
        val impressions: List<String>? = null,
        val midpoints: List<String>? = null,
        @SerialName("thirdquartiles") val thirdQuartiles: List<String>? = null,
    )

    /**
     * Every field is optional, so an empty object decodes to a companion with all values null.
     */
    @Serializable
    data class AdCompanion(
        val apiFramework: String? = null,
        val creative: String? = null,
        val mimeType: String? = null
    )
}
