/*
 * Serializable open-measurement toggle; enabled stays null when its key is absent from the input.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class OpenMeasurement(
    val enabled: Boolean? = null
)
