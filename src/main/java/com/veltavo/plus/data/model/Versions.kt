/*
 * Minimum and recommended version strings, each null when absent from decoded input.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Versions(
    val minimumVersion: String? = null,
    val recommendedVersion: String? = null
)
