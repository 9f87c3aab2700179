/*
 * Kotlinx serialization model for a timed-metadata message about an ad break, holding break-level
 * fields and a list of per-ad events; nested enums map lowercase wire strings to constants.
 */
package com.veltavo.adtech.adsparx.adapter.vendormodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is absent.
 */
@Serializable
internal data class DeserializedTimedMetadataMsgData(
    val playbackId: String,
    val correlationId: String,
    val videoId: String,
    val tenantId: String,
    val breakId: String,
    val breakEvent: BreakEvent,
    val breakDuration: Float,
    val timeOffset: Float,
    val pdt: String,
    val dataUrl: String,
    val adEvents: List<AdEvent>
) {
    /**
     * Wire values "start", "progress" and "end"; any other string fails decoding.
     */
    @Serializable
    enum class BreakEvent { @SerialName("start") START, @SerialName("progress") PROGRESS, @SerialName("end") END }

    /**
     * The index property is read from the key "adIndex".
     */
    @Serializable
    data class AdEvent(
        val event: Event,
        @SerialName("adIndex") val index: Int,
        val duration: Float
    ) {
        /**
         * Per-ad events carry only start and end, unlike the break's progress.
         */
        @Serializable
        enum class Event { @SerialName("start") START, @SerialName("end") END }
    }
}
