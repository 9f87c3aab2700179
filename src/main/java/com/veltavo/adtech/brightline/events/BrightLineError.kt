/*
 * Turns a BrightLine exception into a log entry at warning level, using the exception's message
 * when it has one.
 */
package com.veltavo.adtech.brightline.events

import com.veltavo.adtech.common.models.brightline.BrightLineException
import com.veltavo.adtech.core.modules.events.LogEntry
import com.veltavo.adtech.core.modules.events.LogEvent

interface BrightLineError : LogEntry {

    val cause: BrightLineException

    /**
     * Falls back to fixed text when the cause has no message.
     */
    override val message: String
        get() = cause.message ?: "Unexpected BraneLio Error"

    override val level: LogEvent.LogLevel?
        get() = LogEvent.LogLevel.WARN
}
