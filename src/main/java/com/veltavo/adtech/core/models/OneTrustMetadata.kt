package com.veltavo.adtech.core.models

/**
 * Consent flags; consentToken and iabString are null when absent.
 */
data class OneTrustMetadata(
    val advertising: Boolean,
    val consentToken: String?,
    val essential: Boolean,
    val measurePerformance: Boolean,
    val personalization: Boolean,
    val socialMedia: Boolean,
    val iabString: String?
)
