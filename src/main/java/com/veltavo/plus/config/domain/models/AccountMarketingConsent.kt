package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * A feature without settings, on from minVersion when enabled.
 */
@Serializable
data class AccountMarketingConsent(
    override val enabled: Boolean? = null,
    override val minVersion: String? = null,
) : VersionedFeature
