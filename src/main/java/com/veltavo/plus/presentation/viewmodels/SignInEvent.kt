package com.veltavo.plus.presentation.viewmodels

import com.veltavo.plus.analytics.models.events.ErrorEvent

/**
 * A geo-blocked sign-in, told apart by whether the user's territory could be read.
 */
sealed class SignInEvent {
    data class GeoBlocked(val errorEvent: ErrorEvent) : SignInEvent()
    data class GeoBlockedEmptyTerritory(val errorEvent: ErrorEvent) : SignInEvent()
}
