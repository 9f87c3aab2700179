/*
 * Maps a session state to AdSession, giving a fresh default session when idle.
 */
package com.veltavo.adtech.integrations.luna

import com.veltavo.adtech.core.models.AdSession

fun SessionState.toSessionMetadata(): AdSession {
    return when (this) {
        is SessionState.IdleSession -> AdSession()
        is SessionState.ActiveSession -> data
    }
}
