package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The brand identifier handed to Alexa.
 */
@Serializable
data class AlexaBrandIdentifier(
    val brandIdentifier: String? = null,
)
