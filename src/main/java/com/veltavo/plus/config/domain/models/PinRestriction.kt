package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * Whether profiles can be locked with a PIN, and where a forgotten PIN is reset.
 */
@Serializable
data class PinRestriction(
    val enabled: Boolean? = null,
    val forgotPinUrlStatic: String? = null,
)
