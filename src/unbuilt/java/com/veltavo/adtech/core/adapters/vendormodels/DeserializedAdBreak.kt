/*
 * Models one ad break as a data class holding its ads, identifier, duration, time offset,
 * position, an optional type, and lists of event strings. The nested enums pair each constant with
 * its lowercase string value.
 */
package com.veltavo.adtech.core.adapters.vendormodels

import androidx.annotation.Keep
import f.g.a.a.c
import f.g.a.a.w

@Keep
internal data class DeserializedAdBreak(
    @w("ads")
    val ads: List<DeserializedAd>,

    @c("breakId")
    @w("id")
    val breakId: String,

    @w("duration")
    val duration: Double,

    @w("events")
    val events: Events,

    @w("position")
    val position: AdBreakPosition,

    @w("timeOffset")
    val timeOffset: Double,

    @w("type")
    val type: AdBreakType?
) {
    /**
     * The break's type field is nullable, so a break may carry no type at all.
     */
    @Keep
    enum class AdBreakType(val type: String) {
        @w("linear")
        LINEAR("linear"),
        @w("nonlinear")
        NON_LINEAR("nonlinear")
    }

    @Keep
    enum class AdBreakPosition(val position: String) {
        @w("preroll")
        PREROLL("preroll"),
        @w("midroll")
        MIDROLL("midroll"),
        @w("postroll")
        POSTROLL("postroll"),
        @w("pause")
        PAUSE("pause"),
        @w("overlay")
        OVERLAY("overlay")
    }

    /**
     * The impressions list is required, while complete may be null, so readers must handle a
     * missing complete list.
     */
    @Keep
    data class Events(
        @w("impressions")
        val impressions: List<String>,
        @w("complete")
        val complete: List<String>?
    )

}
