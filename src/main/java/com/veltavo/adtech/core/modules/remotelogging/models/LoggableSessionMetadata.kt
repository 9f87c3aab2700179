/*
 * Holds serializable session details that nest the consent snapshot and an optional user record,
 * with most fields nullable.
 */
package com.veltavo.adtech.core.modules.remotelogging.models

import kotlinx.serialization.Serializable

/**
 * Only sessionId is required; user and userOptOut default to null, so callers may leave them out
 * when constructing it.
 */
@Serializable
data class LoggableSessionMetadata(
    val advertisingId: String?,
    val collectionId: String?,
    val isLoggedIn: Boolean?,
    val limitAdTracking: Boolean?,
    val oneTrustMetadata: LoggableOneTrustMetadata?,
    val sessionId: String,
    val user: LoggableUser? = null,
    val userOptOut: Boolean? = null
)
