/*
 * Serializable model holding an optional url and creativeType, both defaulting to null when
 * absent.
 */
package com.veltavo.adtech.gps.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeserializedStaticResource(
    val url: String? = null,
    @SerialName("creativeType") val creativeType: String? = null,
)
