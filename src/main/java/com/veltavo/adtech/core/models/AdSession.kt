/*
 * Holds one ad session's state; every field but sessionId is nullable, and all of them have
 * defaults.
 */
package com.veltavo.adtech.core.models

data class AdSession(
    val advertisingId: String? = null,
    val collectionId: String? = null,
    val isLoggedIn: Boolean? = null,
    val limitAdTracking: Boolean? = null,
    val oneTrustMetadata: OneTrustMetadata? = null,
    val sessionId: String = UuidGenerator.randomId(),
    val user: User? = null,
    val userOptOut: Boolean? = null
)
