/*
 * Builds a log envelope from an event. Message, level and payload come from the event. Correlation
 * id, event id and a UTC ISO timestamp come from the injected generators, and the same fixed tags
 * map is attached to every envelope.
 */
package com.veltavo.olof.system.usecases

import com.veltavo.olof.common.formatUtcIso
import com.veltavo.olof.models.Empty
import com.veltavo.olof.models.GlobalEnvelope
import com.veltavo.olof.system.LoggableEvent
import com.veltavo.olof.system.SystemEnvelopeFactory
import java.util.Date

class EnvelopeFactory(
  private val tags: Map<String, String>,
  private val generateTimestamp: () -> Date,
  private val generateEventId: () -> String,
  private val generateCorrelationId: () -> String,
) : SystemEnvelopeFactory {

  /**
   * All three generators are called once per envelope, so ids and timestamp are only as unique as
   * the generators make them. Context and its schema are always null, which fits the Empty context
   * type.
   */
  override fun <SYSTEM> createEnvelope(loggableEvent: LoggableEvent<SYSTEM>): GlobalEnvelope<Empty, SYSTEM> {
    return GlobalEnvelope(
      message = loggableEvent.message,
      level = loggableEvent.level,
      correlationId = generateCorrelationId(),
      eventId = generateEventId(),
      timestamp = generateTimestamp().formatUtcIso(),
      context = null,
      contextSchema = null,
      tags = tags,
      remoteLoggerInfo = loggableEvent.payload,
    )
  }
}
