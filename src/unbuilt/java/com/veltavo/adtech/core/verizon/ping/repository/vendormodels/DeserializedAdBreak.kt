/*
 * Models one ad break as immutable data: its ads, id, duration, tracking events, position, time
 * offset and an optional type. Nested enums cover the type and position, and a nested class holds
 * two event string lists.
 */
package com.veltavo.adtech.core.verizon.ping.repository.vendormodels

import androidx.annotation.Keep
import zs.c_2
import zs.w_2

@Keep
data class DeserializedAdBreak(
    @w_2("ads") val ads: List<DeserializedAd>,
    @c_2("breakId")
    @w_2("id") val breakId: String,
    @w_2("duration") val duration: Double,
    @w_2("events") val events: Events,
    @w_2("position") val position: AdBreakPosition,
    @w_2("timeOffset") val timeOffset: Double,
    @w_2("type") val type: AdBreakType?,
) {
    /**
     * Each constant stores the same string in its field as in its annotation; for example,
     * NON_LINEAR holds "nonlinear".
     */
    @Keep
    enum class AdBreakType(
        val type: String,
    ) {
        @w_2("linear")
        LINEAR("linear"),

        @w_2("nonlinear")
        NON_LINEAR("nonlinear"),
    }

    @Keep
    enum class AdBreakPosition(
        val position: String,
    ) {
        @w_2("preroll")
        PREROLL("preroll"),

        @w_2("midroll")
        MIDROLL("midroll"),

        @w_2("postroll")
        POSTROLL("postroll"),

        @w_2("pause")
        PAUSE("pause"),

        @w_2("overlay")
        OVERLAY("overlay"),
    }

    /**
     * Both lists are nullable, so either event kind may be absent rather than empty.
     */
    @Keep
    data class Events(
        @w_2("impressions") val impressions: List<String>?,
        @w_2("complete") val complete: List<String>?,
    )
}
