/*
 * Serializable terms-of-use header lines and text/URL pairs; any field missing from decoded input
 * becomes null.
 */
package com.veltavo.plus.data.model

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
