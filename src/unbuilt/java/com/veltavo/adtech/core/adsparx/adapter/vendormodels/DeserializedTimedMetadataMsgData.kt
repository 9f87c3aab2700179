/*
 * Holds one timed metadata message about an ad break: its identifiers, the break's phase, duration
 * and time offset, a data URL and a list of per-ad events. Nested enums give the break phase and
 * the ad event kind, and each property and constant carries a w_2 annotation with its lowercase
 * key string.
 */
package com.veltavo.adtech.core.adsparx.adapter.vendormodels

import androidx.annotation.Keep
import zs.w_2

@Keep
data class DeserializedTimedMetadataMsgData(
    @w_2(value = "playbackId") val playbackId: String,
    @w_2(value = "correlationId") val correlationId: String,
    @w_2(value = "videoId") val videoId: String,
    @w_2(value = "tenantId") val tenantId: String,
    @w_2(value = "breakId") val breakId: String,
    @w_2(value = "breakEvent") val breakEvent: BreakEvent,
    @w_2(value = "breakDuration") val breakDuration: Float,
    @w_2(value = "timeOffset") val timeOffset: Float,
    @w_2(value = "pdt") val pdt: String,
    @w_2(value = "dataUrl") val dataUrl: String,

    @w_2(value = "adEvents") val adEvents: List<AdEvent>
) {
    @Keep
    enum class BreakEvent {
        @w_2("start") START,
        @w_2("progress") PROGRESS,
        @w_2("end") END
    }
    /**
     * One ad inside the break, identified by its index, with its duration and whether it starts or
     * ends.
     */
    @Keep
    data class AdEvent(
        @w_2(value = "event") val event: Event,
        @w_2(value = "index") val index : Int,
        @w_2(value = "duration") val duration : Float
    ){
        @Keep
        enum class Event {
            @w_2("start") START,
            @w_2("end") END
        }
    }
}
