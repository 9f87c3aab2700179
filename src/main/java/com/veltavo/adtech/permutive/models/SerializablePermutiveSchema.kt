package com.veltavo.adtech.permutive.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Serializable Permutive schema for the permutive event.
 *
 * @property initiator The initiator of the event.
 * @property playbackId The playback ID.
 * @property videoId The video ID.
 * @property streamType The stream type.
 * @property playbackStartedBy What started the playback.
 * @property streamProviderSessionId The stream provider session ID.
 * @property duration The duration.
 * @property position The position.
 * @property breakIndex The ad break index.
 * @property adIndexInBreak The ad index in break.
 * @property breakId The ad break ID.
 * @property type The type.
 */
@Keep
@Serializable
internal data class SerializablePermutiveSchema(
    val initiator: String? = null,
    val playbackId: String? = null,
    val videoId: String? = null,
    val streamType: String? = null,
    val playbackStartedBy: String? = null,
    val streamProviderSessionId: String? = null,
    val duration: Float? = null,
    val position: Float? = null,
    val breakIndex: Int? = null,
    val adIndexInBreak: Int? = null,
    val breakId: String? = null,
    val type: String? = null,
)
