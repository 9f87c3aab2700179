package com.veltavo.plus.config.data.persistence.entities

/**
 * ErrorReporting section of the backend configuration
 */
data class ErrorReportingEntity(
    val minimumLogLevel: Int?
)
