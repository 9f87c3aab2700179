package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.models.StreamSession

/**
 * Application log entry.
 */
interface LogEvent : ModelMarker, StreamSession, PlaybackTiming {
    /**
     * Severity, category and name together classify one log entry; none is set unless an entry
     * says so.
     */
    val level: LogLevel? get() = null
    val category: String? get() = null
    val name: String? get() = null

    val message: String

    enum class LogLevel {
        DEBUG,
        INFO,
        WARN,
        ERROR,
        FATAL
    }

    enum class LogType {
        GENERIC,
        API_RESPONSE,
        API_REQUEST
    }
}
