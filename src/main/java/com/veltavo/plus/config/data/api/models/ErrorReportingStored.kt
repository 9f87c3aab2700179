/*
 * Holds one integer minimum log level, which is null when absent.
 */
package com.veltavo.plus.config.data.api.models

data class ErrorReportingStored(
    val minimumLogLevel: Int?
)
