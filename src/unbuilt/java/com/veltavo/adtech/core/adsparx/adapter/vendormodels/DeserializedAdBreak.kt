/*
 * Holds one ad break as read from the vendor's live response, with its ads and tracking URL lists;
 * @Keep keeps the classes and fields from being removed or renamed by the shrinker, so the
 * serialized names still map onto them.
 */
package com.veltavo.adtech.core.adsparx.adapter.vendormodels

import androidx.annotation.Keep
import serialization.SerializedName

@Keep
internal data class DeserializedAdBreak(
    @SerializedName("id")
    val id: String?,
    @SerializedName("breakId")
    val breakId: String?,
    @SerializedName("duration")
    val duration: Double,
    @SerializedName("timeOffset")
    val timeOffset: Double,
    @SerializedName("position")
    val position: String,
    @SerializedName("events")
    val events: Events,
    @SerializedName("ads")
    val ads: List<DeserializedLinearAd>
) {
    /**
     * Either tracking list may be null, so callers must check before use.
     */
    @Keep
    data class Events(
        @SerializedName("impressions")
        val impressions: List<String>?,
        @SerializedName("complete")
        val complete: List<String>?
    )
}
