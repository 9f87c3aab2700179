package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The texts and link of the legacy-user onboarding prompt.
 */
@Serializable
data class LegacyUserOnboardingPayload(
    val headingText: String? = null,
    val bodyText: String? = null,
    val dismissButtonText: String? = null,
    val moreInfoButtonLink: String? = null,
    val moreInfoButtonText: String? = null,
)
