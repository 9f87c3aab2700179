package com.veltavo.plus.legacyuseronboarding.domain.models

/**
 * The legacy-user onboarding message from the config: its title and text, the labels of its accept
 * and skip buttons, and where accepting leads.
 */
data class LegacyUserOnboardingInfo(
    val title: String,
    val content: String,
    val buttonAcceptText: String,
    val buttonSkipText: String,
    val target: String,
)
