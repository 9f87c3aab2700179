package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The legacy-user onboarding prompt, on from minVersion when enabled.
 */
@Serializable
data class LegacyUserOnboarding(
    override val enabled: Boolean? = null,
    override val minVersion: String? = null,
    override val payload: LegacyUserOnboardingPayload? = null,
) : FeatureConfig<LegacyUserOnboardingPayload>
