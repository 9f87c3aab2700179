package com.veltavo.plus.legacyuseronboarding.main.presentation.models

/**
 * What the onboarding screen shows.
 */
data class LegacyUserOnboardingUiModel(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val imageUrl: String,
    val nextUrl: String,
)
