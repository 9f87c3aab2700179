/*
 * Maps one ad's JSON object onto typed Kotlin fields through Jackson, with nested types for a
 * FreeWheel parameter block, the tracking-event URL lists and companion creatives. Each JSON key
 * comes from its JsonProperty name rather than the Kotlin property name, so snake_case and
 * camelCase keys sit side by side.
 */
package com.veltavo.adtech.core.adapters.vendormodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keep stops Android code shrinking from removing or renaming these classes, which Jackson reaches
 * only by reflection. Only duration, events and mimeType are non-nullable here; Kotlin's
 * constructor null checks reject a null for events or mimeType.
 */
@Keep
data class DeserializedAd(
    @JsonProperty("ad_id") val adId: String?,
    @JsonProperty("ad_unit") val adUnit: String?,
    @JsonProperty("apiFramework") val apiFramework: String?,
    @JsonProperty("companions") val companions: List<Companion?>?,
    @JsonProperty("creative") val creative: String?,
    @JsonProperty("creative_id") val creativeId: String?,
    @JsonProperty("duration") val duration: Double,
    @JsonProperty("events") val events: Events,
    @JsonProperty("fw_parameters") val fwParameters: FreeWheelParameters?,
    @JsonProperty("height") val height: Int?,
    @JsonProperty("mimeType") val mimeType: String,
    @JsonProperty("width") val width: Int?,
    @JsonProperty("extensions") val extensions: List<DeserializedAdExtension?>?
) {

    @Keep
    data class FreeWheelParameters(
        @JsonProperty("campaignID") val campaignId: String?,
        @JsonProperty("industry") val industry: String?,
        @JsonProperty("customData") val customData: String?,
        @JsonProperty("adId") val adId: String?,
        @JsonProperty("creativeApi_apiFramework") val creativeApiFramework: String?,
        @JsonProperty("creativeId") val creativeId: String?,
        @JsonProperty("moat") val moat: String?,
        @JsonProperty("moat_on_youtube") val moatOnYoutube: String?
    )

    /**
     * Click lists may be null, while the completion, quartile, midpoint and impression lists are
     * non-nullable, though any URL entry inside a list may be null.
     */
    @Keep
    data class Events(
        @JsonProperty("clickthroughs") val clickThroughs: List<String?>?,
        @JsonProperty("clicktrackings") val clickTrackings: List<String?>?,
        @JsonProperty("completes") val completes: List<String?>,
        @JsonProperty("firstquartiles") val firstQuartiles: List<String?>,
        @JsonProperty("impressions") val impressions: List<String?>,
        @JsonProperty("midpoints") val midpoints: List<String?>,
        @JsonProperty("thirdquartiles") val thirdQuartiles: List<String?>
    )

    /**
     * Every companion field is nullable, and the companions list may itself hold null entries.
     */
    @Keep
    data class Companion(
        @JsonProperty("apiFramework") val apiFramework: String?,
        @JsonProperty("creative") val creative: String?,
        @JsonProperty("mimeType") val mimeType: String?
    )
}
