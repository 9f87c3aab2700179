/*
 * Serializable settings: absent keys decode as null strings, and the preferences-CTA move flag as
 * false.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class OneTrustData(
    val domainId: String? = null,
    val storageLocation: String? = null,
    val movePreferencesCtaFromSettingsToAbout: Boolean = false,
    val preferencesCtaLinkAlias: String? = null
)
