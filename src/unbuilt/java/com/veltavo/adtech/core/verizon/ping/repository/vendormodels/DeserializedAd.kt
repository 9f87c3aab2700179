/*
 * Models one ad record as nested data classes. Each property is bound to a serialized key name
 * through SerializedName, so the key strings, not the Kotlin names, decide which field a value
 * lands in. DeserializedAd holds one ad and nests its Events, FreeWheelParameters and Companion
 * entries. Only duration, events and mimeType are declared non-null.
 */
package com.veltavo.adtech.core.verizon.ping.repository.vendormodels

import androidx.annotation.Keep
import zs.SerializedName

@Keep
data class DeserializedAd(
    @SerializedName("ad_id") val adId: String?,
    @SerializedName("ad_unit") val adUnit: String?,
    @SerializedName("apiFramework") val apiFramework: String?,
    @SerializedName("companions") val companions: List<Companion>?,
    @SerializedName("creative") val creative: String?,
    @SerializedName("creative_id") val creativeId: String?,
    @SerializedName("duration") val duration: Double,
    @SerializedName("events") val events: Events,
    @SerializedName("fw_parameters") val fwParameters: FreeWheelParameters?,
    @SerializedName("height") val height: Int?,
    @SerializedName("mimeType") val mimeType: String,
    @SerializedName("width") val width: Int?,
    @SerializedName("extensions") val extensions: List<DeserializedAdExtension>?,
) {

    /**
     * Each event type maps to a list of strings, and a null list is distinct from an empty one.
     */
    @Keep
    data class Events(
        @SerializedName("clickthroughs") val clickThroughs: List<String>?,
        @SerializedName("clicktrackings") val clickTrackings: List<String>?,
        @SerializedName("completes") val completes: List<String>?,
        @SerializedName("firstquartiles") val firstQuartiles: List<String>?,
        @SerializedName("impressions") val impressions: List<String>?,
        @SerializedName("midpoints") val midpoints: List<String>?,
        @SerializedName("thirdquartiles") val thirdQuartiles: List<String>?
    )

    /**
     * Keys here mix styles: for example, creativeApi_apiFramework binds to creativeApiFramework.
     * Renaming a property keeps its binding, but editing the string changes which key matches.
     */
    @Keep
    data class FreeWheelParameters(
        @SerializedName("campaignID") val campaignId: String?,
        @SerializedName("industry") val industry: String?,
        @SerializedName("customData") val customData: String?,
        @SerializedName("adId") val adId: String?,
        @SerializedName("creativeApi_apiFramework") val creativeApiFramework: String?,
        @SerializedName("creativeId") val creativeId: String?,
        @SerializedName("moat") val moat: String?,
        @SerializedName("moat_on_youtube") val moatOnYoutube: String?,
    )

    /**
     * Every Companion field is nullable, unlike the outer ad's required mimeType.
     */
    @Keep
    data class Companion(
        @SerializedName("apiFramework") val apiFramework: String?,
        @SerializedName("creative") val creative: String?,
        @SerializedName("mimeType") val mimeType: String?,
    )
}
