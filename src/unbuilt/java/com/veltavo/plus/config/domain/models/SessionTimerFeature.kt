/*
 * Serializable FeatureConfig carrying session timer data; every field defaults to null when
 * missing.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class SessionTimerFeature(
    override val minVersion: String? = null,
    override val enabled: Boolean? = null,
    override val payload: SessionTimerData? = null,
) : FeatureConfig<SessionTimerData>
