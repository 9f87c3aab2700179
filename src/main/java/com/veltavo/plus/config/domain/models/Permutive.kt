package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The Permutive audience settings.
 */
@Serializable
data class Permutive(
    val workspaceId: String? = null,
    val apiKey: String? = null,
)
