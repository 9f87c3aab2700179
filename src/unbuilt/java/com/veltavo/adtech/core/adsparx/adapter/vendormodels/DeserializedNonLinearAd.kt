/*
 * Holds one non-linear ad as immutable values: sizes, creative identifiers, resource lists,
 * tracking URL lists and a nested Events group. Every field is nullable except events, so an
 * instance cannot be built without an Events value, and entries inside the lists may also be null.
 */
package com.veltavo.adtech.core.adsparx.adapter.vendormodels

import androidx.annotation.Keep
import zs.w_2

@Keep
data class DeserializedNonLinearAd(
    @w_2("scalable") val scalable: Boolean?,
    @w_2("maintainAspectRatio") val maintainAspectRatio: Boolean?,
    @w_2("minSuggestedDuration") val minSuggestedDuration: Float?,
    @w_2("width") val width: Long?,
    @w_2("height") val height: Long?,
    @w_2("expandedWidth") val expandedWidth: Long?,
    @w_2("expandedHeight") val expandedHeight: Long?,
    @w_2("adMetadata") val adMetadata: DeserializedAdMetadata?,
    @w_2("adVerifications") val adVerifications: List<DeserializedAdVerification>?,
    @w_2("htmlResources") val htmlResources: List<String?>?,
    @w_2("iframeResources") val iframeResources: List<String?>?,
    @w_2("staticResources") val staticResources: List<DeserializedStaticResource?>?,
    @w_2("creativeId") val creativeId: String?,
    @w_2("creativeSequence") val creativeSequence: Int?,
    @w_2("adParameters") val adParameters: String?,
    @w_2("apiFramework") val apiFramework: String?,
    @w_2("clickthrough") val clickThrough: String?,
    @w_2("events") val events: Events,
    @w_2("error") val error: List<String?>?
) {

    /**
     * Groups the URL lists for each kind of event. A list can be null and so can each entry in it,
     * so readers must check both.
     */
    @Keep
    data class Events(
        @w_2("adexpands") val adExpands: List<String?>?,
        @w_2("creativeviews") val creativeViews: List<String?>?,
        @w_2("impressions") val impressions: List<String?>?,
        @w_2("completes") val completes: List<String?>?,
        @w_2("clicktrackings") val clickTrackings: List<String?>?
    )
}
