/*
 * Holds one companion ad as read from the vendor's response: sizes, slot, rendering mode, HTML,
 * iframe or static resources, parameters, click-through URL and click-tracking URLs. Every field
 * is nullable, so readers must handle any of them being null. @Keep stops the shrinker from
 * removing or renaming the classes and fields that the serialized names map onto.
 */
package com.veltavo.adtech.core.adsparx.adapter.vendormodels

import androidx.annotation.Keep
import serialization.SerializedName

@Keep
internal data class DeserializedAdCompanion(
    @SerializedName("assetWidth")
    val assetWidth: Long?,

    @SerializedName("assetHeight")
    val assetHeight: Long?,

    @SerializedName("altText")
    val altText: String?,

    @SerializedName("adSlotId")
    val adSlotId: String?,

    @SerializedName("renderingMode")
    val renderingMode: String?,

    @SerializedName("width")
    val width: Long?,

    @SerializedName("height")
    val height: Long?,

    @SerializedName("expandedWidth")
    val expandedWidth: Long?,

    @SerializedName("expandedHeight")
    val expandedHeight: Long?,

    @SerializedName("htmlResources")
    val htmlResources: List<String>?,

    @SerializedName("iframeResources")
    val iframeResources: List<String>?,

    @SerializedName("staticResources")
    val staticResources: List<DeserializedStaticResource>?,

    @SerializedName("id")
    val id: String?,

    @SerializedName("index")
    val index: String?,

    @SerializedName("adParameters")
    val adParameters: String?,

    @SerializedName("apiFramework")
    val apiFramework: String?,

    @SerializedName("clickthrough")
    val clickThrough: String?,

    @SerializedName("events")
    val events: Events?
) {
    /**
     * The lower-case keys "clicktrackings" and "clickthrough" reach the camel-case properties only
     * through their annotations, so renaming a property alone leaves the mapping intact.
     */
    @Keep
    data class Events(
        @SerializedName("clicktrackings")
        val clickTrackings: List<String>?
    )
}
