/*
 * Holds a serializable snapshot of consent choices: one required Boolean per purpose category,
 * plus a consent token and a consent string that are null when absent.
 */
package com.veltavo.adtech.core.modules.remotelogging.models

import kotlinx.serialization.Serializable

@Serializable
data class LoggableOneTrustMetadata(
    val advertising: Boolean,
    val consentToken: String?,
    val essential: Boolean,
    val measurePerformance: Boolean,
    val personalization: Boolean,
    val socialMedia: Boolean,
    val iabString: String?
)
