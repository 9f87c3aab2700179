package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The Welredor audience settings.
 */
@Serializable
data class Welredor(
    val workspaceId: String? = null,
    val apiKey: String? = null,
)
