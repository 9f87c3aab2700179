/*
 * Models one ad break decoded from vendor JSON with kotlinx.serialization, holding its ads,
 * timing, position, optional linear or nonlinear type and tracking URL lists.
 */
package com.veltavo.adtech.verizon.ping.repository.vendormodels

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DeserializedAdBreak(
    val ads: List<DeserializedAd>,
    @JsonNames("id") val breakId: String,
    val duration: Double,
    val events: Events = Events(),
    val position: AdBreakPosition,
    val timeOffset: Double,
    val type: AdBreakType? = null
) {
    @Serializable
    enum class AdBreakType(val type: String) {
        /**
         * SerialName sets the lowercase JSON text for each constant, and the constructor string
         * repeats it for use in code.
         */
        @SerialName("linear")
        LINEAR("linear"),
        @SerialName("nonlinear")
        NON_LINEAR("nonlinear")
    }

    /**
     * Position of the ad break
     */
    @Serializable
    enum class AdBreakPosition(val position: String) {
        @SerialName("preroll")
        PREROLL("preroll"),

        @SerialName("midroll")
        MIDROLL("midroll"),

        @SerialName("postroll")
        POSTROLL("postroll"),

        @SerialName("pause")
        PAUSE("pause"),

        @SerialName("overlay")
        OVERLAY("overlay");
    }

    /**
     * Either list stays null when its key is missing.
     */
    @Serializable
    data class Events(
        val impressions: List<String>? = null,
        val complete: List<String>? = null
    )
}
