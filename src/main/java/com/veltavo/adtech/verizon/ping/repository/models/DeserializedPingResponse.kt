/*
 * Serializable ping reply: next_time is required; ads, currentBreakEnd and error default to null
 * when absent, and a missing breaks list reads as empty.
 */
package com.veltavo.adtech.verizon.ping.repository.models

import com.veltavo.adtech.verizon.ping.repository.vendormodels.DeserializedAdBreak
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeserializedPingResponse(
    @SerialName("next_time") val nextTime: Double,
    val ads: Ads? = null,
    val currentBreakEnd: Double? = null,
    val error: String? = null
) {
    @Serializable
    data class Ads(
        val breaks: List<DeserializedAdBreak> = emptyList()
    )
}
