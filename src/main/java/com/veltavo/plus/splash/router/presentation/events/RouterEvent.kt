package com.veltavo.plus.splash.router.presentation.events

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class RouterEvent {
    object NavigateToHome : RouterEvent()
    object NavigateToProfileSelection : RouterEvent()
    object NavigateToLogin : RouterEvent()
    object NavigateToOnboarding : RouterEvent()
    object NavigateToPaywall : RouterEvent()
    object NavigateToDebugOptions : RouterEvent()
    object NavigateToForceUpdate : RouterEvent()
    object NavigateToMaintenance : RouterEvent()
}
