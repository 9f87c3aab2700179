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

    override fun <T> ContextLogEntry<T>.createEnvelope(): GlobalEnvelope<T, Empty> {
        return GlobalEnvelope(
            type = tag,
            level = level,
            correlationId = correlationId ?: generateCorrelationId(),
            id = generateEventId(),
            time = generateTimestamp().formatUtcIso(),
            tags = this@RemoteLogToEnvelopeMapper.tags,
            context = context,
            source = this@RemoteLogToEnvelopeMapper.source,
            data = null
        )
    }
}
