/*
 * Serializable pair of optional privacyPolicy and termsOfUse strings, each null when the key is
 * missing.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RedirectConfig(
    val privacyPolicy: String? = null,
    val termsOfUse: String? = null
)
