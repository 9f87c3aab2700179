/*
 * Holds one ad companion's creative data as decoded by kotlinx.serialization, with click tracking
 * nested in Events.
 */
package com.veltavo.adtech.gps.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes; three keys,
 * iFrameResources, clickthrough and clicktrackings, are mapped by SerialName.
 */
@Serializable
data class DeserializedAdCompanion(
    val assetWidth: Double? = null,
    val assetHeight: Double? = null,
    val altText: String? = null,
    val adSlotId: String? = null,
    val renderingMode: String? = null,
    val width: Double? = null,
    val height: Double? = null,
    val expandedWidth: Double? = null,
    val expandedHeight: Double? = null,
    val htmlResources: List<String>? = null,
    @SerialName("iFrameResources") val iframeResources: List<String>? = null,
    val staticResources: List<DeserializedStaticResource>? = null,
    val id: String? = null,
    val index: String? = null,
    val adParameters: String? = null,
    val apiFramework: String? = null,
    @SerialName("clickthrough") val clickThrough: String? = null,
    val events: Events? = null
) {
    /**
     * An absent clicktrackings key leaves clickTrackings null rather than empty.
     */
    @Serializable
    data class Events(
        @SerialName("clicktrackings") val clickTrackings: List<String>? = null,
    )
}
