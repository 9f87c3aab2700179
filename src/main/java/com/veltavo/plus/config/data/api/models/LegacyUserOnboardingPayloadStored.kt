/*
 * Holds the nullable heading, body, button text and link values for a legacy onboarding message.
 */
package com.veltavo.plus.config.data.api.models

data class LegacyUserOnboardingPayloadStored(
    val headingText: String?,
    val bodyText: String?,
    val dismissButtonText: String?,
    val moreInfoButtonLink: String?,
    val moreInfoButtonText: String?,
)
