package com.veltavo.adtech.olof

import com.veltavo.adtech.olof.models.AdTechOlofLogContext
import com.veltavo.olof.ContextLogEntry
import com.veltavo.olof.LogLevel as OlofLogLevel
import com.veltavo.olof.Priority as OlofPriority

/**
 * Entry handed to the OLOF client. T is the payload type inside the context, and it is EmptyData
 * when a log has no payload.
 */
internal class OlofLogEntry<T>(
    override val loggerName: String?,
    override val level: OlofLogLevel,
    override val context: AdTechOlofLogContext<T>,
    override val priority: OlofPriority?,
    override val tag: String?,
) : ContextLogEntry<AdTechOlofLogContext<T>>
