package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * A feature that is on when enabled, in every app version.
 */
@Serializable
data class AgeRestriction(
    val enabled: Boolean? = null,
)
