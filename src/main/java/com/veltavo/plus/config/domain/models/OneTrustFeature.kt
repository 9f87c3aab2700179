/*
 * Serializable OneTrust FeatureConfig whose fields all default to null, so omitted keys decode
 * without error.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class OneTrustFeature(
    override val minVersion: String? = null,
    override val enabled: Boolean? = null,
    override val payload: OneTrustData? = null
) : FeatureConfig<OneTrustData>
