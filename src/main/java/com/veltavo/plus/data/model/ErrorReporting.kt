/*
 * Serializable holder for an optional minimum log level, null when absent.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorReporting(
    val minimumLogLevel: Int? = null,
)
