package com.veltavo.plus.config.domain.models

import com.veltavo.plus.data.model.RedirectConfig
import kotlinx.serialization.Serializable

/**
 * Sign-in settings: where the terms and privacy links lead.
 */
@Serializable
data class AuthenticationConfig(
    val redirects: RedirectConfig? = null,
)
