package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * A feature with settings, on from minVersion when enabled.
 */
@Serializable
data class CrowdinFeature(
    override val minVersion: String? = null,
    override val enabled: Boolean? = null,
    override val payload: CrowdinData? = null,
) : FeatureConfig<CrowdinData>
