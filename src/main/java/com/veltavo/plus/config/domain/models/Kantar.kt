package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The Kantar measurement site.
 */
@Serializable
data class Kantar(
    val site: Site? = null,
)
