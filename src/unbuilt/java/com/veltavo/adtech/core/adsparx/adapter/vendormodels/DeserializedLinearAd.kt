/*
 * Holds one linear ad as read from a vendor payload, with nested metadata, verifications,
 * companions and tracking URL lists. Every property is nullable except duration, so readers must
 * handle missing values everywhere else. Each w_2 string matches its property name except
 * clickThrough, firstQuartiles, thirdQuartiles and clickTrackings, whose strings are lowercase.
 */
package com.veltavo.adtech.core.adsparx.adapter.vendormodels

import androidx.annotation.Keep
import zs.w_2

@Keep
data class DeserializedLinearAd(
    @w_2("id") val id: String?,
    @w_2("title") val title: String?,
    @w_2("index") val index: Int?,
    @w_2("type") val type: String?,
    @w_2("adMetadata") val adMetadata: DeserializedAdMetadata?,
    @w_2("adVerifications") val adVerifications: List<DeserializedAdVerification>?,
    @w_2("videoId") val videoId: String?,
    @w_2("duration") val duration: Double,
    @w_2("skipOffset") val skipOffset: Double?,
    @w_2("creativeId") val creativeId: String?,
    @w_2("creativeSequence") val creativeSequence: Int?,
    @w_2("adParameters") val adParameters: String?,
    @w_2("apiFramework") val apiFramework: String?,
    @w_2("clickthrough") val clickThrough: String?,
    @w_2("events") val events: Events?,
    @w_2("companions") val companions: List<DeserializedAdCompanion>?,
    @w_2("error") val error: List<String>?
) {
    /**
     * Groups tracking URL lists by playback event; each list, and the whole Events value, may be
     * null.
     */
    @Keep
    data class Events(
        @w_2("impressions") val impressions: List<String>?,
        @w_2("firstquartiles") val firstQuartiles: List<String>?,
        @w_2("midpoints") val midpoints: List<String>?,
        @w_2("thirdquartiles") val thirdQuartiles: List<String>?,
        @w_2("completes") val completes: List<String>?,
        @w_2("clicktrackings") val clickTrackings: List<String>?
    )
}
