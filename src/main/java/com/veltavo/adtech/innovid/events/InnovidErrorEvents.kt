package com.veltavo.adtech.innovid.events

import com.veltavo.adtech.common.models.innovid.InnovidException
import com.veltavo.adtech.core.modules.events.LogEntry
import com.veltavo.adtech.core.modules.events.LogEvent

/**
 * Log entry that carries an Innovid exception, which supplies its message; Innovid errors always
 * log at WARN, whatever the entry holds.
 */
interface InnovidErrorEvents : LogEntry {
    val cause: InnovidException

    // A null exception message becomes a fixed fallback, so the result is never null.
    override val message: String
        get() = cause.message ?: "Unexpected Innovid Error"

    override val level: LogEvent.LogLevel?
        get() = LogEvent.LogLevel.WARN
}
