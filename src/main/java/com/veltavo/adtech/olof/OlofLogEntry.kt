/*
 * Immutable ContextLogEntry that returns each constructor argument unchanged. getMessage returns
 * the value passed as loggerName, which OlofRemoteLogger fills with the log's message text, and
 * getTag returns the correlation id it passes as tag.
 */
package com.veltavo.adtech.olof

import com.veltavo.adtech.olof.models.AdTechOlofLogContext
import com.veltavo.olof.ContextLogEntry
import com.veltavo.olof.LogLevel as OlofLogLevel
import com.veltavo.olof.Priority as OlofPriority

internal class OlofLogEntry<T>(
    private val loggerName: String?,
    private val level: OlofLogLevel,
    private val context: AdTechOlofLogContext<T>,
    private val priority: OlofPriority?,
    private val tag: String?,
) : ContextLogEntry<AdTechOlofLogContext<T>> {
    override fun getMessage() = loggerName
    override fun getLevel() = level
    override fun getContext() = context
    override fun getPriority() = priority
    override fun getTag() = tag
}
