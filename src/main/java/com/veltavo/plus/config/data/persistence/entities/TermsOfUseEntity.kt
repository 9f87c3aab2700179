package com.veltavo.plus.config.data.persistence.entities

/**
 * terms of use section of the backend configuration
 */
data class TermsOfUseEntity(
    val headerLine: String?,
    val subHeaderLine: String?,
    val visitorText: String?,
    val visitorUrl: String?,
    val privacyText: String?,
    val privacyUrl: String?
)
