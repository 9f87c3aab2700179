/*
 * Serializable holder for four optional playback time figures, each null unless set.
 */
package com.veltavo.adtech.permutive.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SerializableTimeSchema(
    val contentPosition: Float? = null,
    val streamPosition: Float? = null,
    val totalContentWatched: Float? = null,
    val totalStreamWatched: Float? = null
)
