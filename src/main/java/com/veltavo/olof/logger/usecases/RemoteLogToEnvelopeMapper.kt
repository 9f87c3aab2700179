/*
 * Builds a GlobalEnvelope from a log entry, taking source and tags from the constructor and fresh
 * values from the injected generators.
 */
package com.veltavo.olof.logger.usecases

import com.veltavo.olof.ContextLogEntry
import com.veltavo.olof.common.formatUtcIso
import com.veltavo.olof.logger.EnvelopeFactory
import com.veltavo.olof.models.Empty
import com.veltavo.olof.models.GlobalEnvelope
import java.util.Date

class RemoteLogToEnvelopeMapper(
    private val source: String?,
    private val tags: Map<String, String>,
    private val generateTimestamp: () -> Date,
    private val generateEventId: () -> String,
    private val generateCorrelationId: () -> String
) : EnvelopeFactory {

    /**
     * Each call runs generateEventId and generateTimestamp once, while generateCorrelationId runs
     * only when the entry has no tag, in which case the tag serves as the correlation id.
     */
    override fun <T> createEnvelope(entry: ContextLogEntry<T>): GlobalEnvelope<T, Empty> {
        return GlobalEnvelope(
            message = entry.message,
            level = entry.level,
            correlationId = entry.tag ?: generateCorrelationId(),
            eventId = generateEventId(),
            timestamp = generateTimestamp().formatUtcIso(),
            tags = tags,
            context = entry.context,
            contextSchema = source,
            remoteLoggerInfo = null
        )
    }
}
