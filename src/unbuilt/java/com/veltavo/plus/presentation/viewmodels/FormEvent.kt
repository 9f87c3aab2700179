package com.veltavo.plus.presentation.viewmodels

import com.veltavo.plus.analytics.models.events.ErrorEvent

/**
 * What the sign-in form reports for a geoblocked sign-in: Success when the user's territory could
 * be read, Error when it could not; both carry the error that was tracked.
 */
sealed class FormEvent {
    data class Success(val error: ErrorEvent) : FormEvent()
    data class Error(val error: ErrorEvent) : FormEvent()
}
