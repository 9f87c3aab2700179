/*
 * Holds the terms header lines, texts and links. All of them may be null, so any one may be
 * missing.
 */
package com.veltavo.plus.config.data.api.models

data class TermsOfUseStored(
    val headerLine: String?,
    val subHeaderLine: String?,
    val visitorText: String?,
    val visitorUrl: String?,
    val privacyText: String?,
    val privacyUrl: String?
)
