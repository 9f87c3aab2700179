/*
 * Serializable group of six optional strings: a header line, a sub-header line, and text-plus-URL
 * pairs for visitor and privacy. Each defaults to null, so decoding still works when any of them
 * are missing.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class TermsOfUse(
    val headerLine: String? = null,
    val subHeaderLine: String? = null,
    val visitorText: String? = null,
    val visitorUrl: String? = null,
    val privacyText: String? = null,
    val privacyUrl: String? = null
)
