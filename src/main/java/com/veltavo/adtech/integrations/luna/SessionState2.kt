/*
 * Models whether an ad session is active with data or idle.
 */
package com.veltavo.adtech.integrations.luna

import com.veltavo.adtech.core.models.AdSession

sealed class SessionState {
    data class ActiveSession(val data: AdSession) : SessionState()
    object IdleSession : SessionState()
}
