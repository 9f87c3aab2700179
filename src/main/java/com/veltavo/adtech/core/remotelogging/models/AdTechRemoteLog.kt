/*
 * Holds one log record's metadata; priority defaults to NORMAL and correlationId to null.
 */
package com.veltavo.adtech.core.remotelogging.models

data class AdTechRemoteLog(
    val level: LogLevel,
    val message: String?,
    val category: String,
    val type: String,
    val priority: LogPriority = LogPriority.NORMAL,
    val correlationId: String? = null,
)
