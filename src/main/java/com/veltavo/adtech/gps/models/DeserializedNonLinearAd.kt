/*
 * Holds a non-linear ad decoded with kotlinx.serialization. Every top-level field except events is
 * nullable and defaults to null, so a key missing from the input decodes as null instead of
 * failing. A missing events key falls back to an empty Events whose lists are null.
 */
package com.veltavo.adtech.gps.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The clickThrough property maps to the lowercase key clickthrough in the serialized form.
 */
@Serializable
data class DeserializedNonLinearAd(
    val scalable: Boolean? = null,
    val maintainAspectRatio: Boolean? = null,
    val minSuggestedDuration: Float? = null,
    val width: Double? = null,
    val height: Double? = null,
    val expandedWidth: Double? = null,
    val expandedHeight: Double? = null,
    val adMetadata: DeserializedAdMetadata? = null,
    val adVerifications: List<DeserializedAdVerification>? = null,
    val htmlResources: List<String>? = null,
    val iframeResources: List<String>? = null,
    val staticResources: List<DeserializedStaticResource>? = null,
    val creativeId: String? = null,
    val creativeSequence: Double? = null,
    val adParameters: String? = null,
    val apiFramework: String? = null,
    @SerialName("clickthrough")
    val clickThrough: String? = null,
    val events: Events = Events(),
    val error: List<String>? = null
) {
    /**
     * Groups tracking URL lists under lowercase keys such as adexpands and clicktrackings, while
     * impressions and completes keep their property names.
     */
    @Serializable
    data class Events(
        @SerialName("adexpands")
        val adExpands: List<String>? = null,
        @SerialName("creativeviews")
        val creativeViews: List<String>? = null,
        val impressions: List<String>? = null,
        val completes: List<String>? = null,
        @SerialName("clicktrackings")
        val clickTrackings: List<String>? = null
    )
}
