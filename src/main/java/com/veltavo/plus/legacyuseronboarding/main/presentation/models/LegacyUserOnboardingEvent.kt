package com.veltavo.plus.legacyuseronboarding.main.presentation.models

/**
 * Events of the onboarding screen: its content to show, a link to open, an event to track.
 */
sealed class LegacyUserOnboardingEvent {
    data class LegacyUserOnboardingStateContent(val uiModel: LegacyUserOnboardingUiModel) : LegacyUserOnboardingEvent()

    data class OpenUrl(val url: String) : LegacyUserOnboardingEvent()

    data class TrackEvent(val content: Content) : LegacyUserOnboardingEvent() {
        data class Content(
            val category: String,
            val action: String,
            val label: String,
            val value: String,
            val screen: String,
        )
    }
}
