/*
 * Builds a GlobalEnvelope from a LoggableEvent, with Empty as the context type and the event's
 * payload type in the second position.
 */
package com.veltavo.olof.system;

import com.veltavo.olof.models.Empty;
import com.veltavo.olof.models.GlobalEnvelope;

public interface SystemEnvelopeFactory {
    <SYSTEM extends Object> GlobalEnvelope<Empty, SYSTEM> createEnvelope(LoggableEvent<SYSTEM> loggableEvent);
}
