/*
 * Holds one ad break decoded from JSON; only duration and timeOffset are required, and every other
 * field has a default.
 */
package com.veltavo.adtech.gps.models

import kotlinx.serialization.Serializable

@Serializable
data class DeserializedAdBreak(
    val id: String? = null,
    val breakId: String? = null,
    val duration: Double,
    val timeOffset: Double,
    val position: String = "",
    val events: Events = Events(),
    val ads: List<DeserializedLinearAd> = emptyList(),
) {

    /**
     * A missing tracking list stays null, while a missing ads list becomes empty.
     */
    @Serializable
    data class Events(
        val impressions: List<String>? = null,
        val complete: List<String>? = null,
    )
}
