/*
 * Holds the serializable pair of minimum and recommended app version strings.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Versions(
    val minimumVersion: String? = null,
    val recommendedVersion: String? = null
)
