/*
 * Carries optional ad metadata strings as a kotlinx-serializable data class, with every field
 * defaulting to null.
 */
package com.veltavo.adtech.permutive.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SerializableAdSchema(
    val adId: String? = null,
    val adSystem: String? = null,
    val apiFramework: String? = null,
    val campaignId: String? = null,
    val creativeId: String? = null,
    val advertiserId: String? = null,
    val title: String? = null,
    val type: String? = null
)
