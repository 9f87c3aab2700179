/*
 * Contract for wrapping a ContextLogEntry's payload in a GlobalEnvelope, with Empty as the
 * envelope's second type argument.
 */
package com.veltavo.olof.logger;

import com.veltavo.olof.ContextLogEntry;
import com.veltavo.olof.models.Empty;
import com.veltavo.olof.models.GlobalEnvelope;

public interface EnvelopeFactory {
    <T extends Object> GlobalEnvelope<T, Empty> createEnvelope(ContextLogEntry<T> contextLogEntry);
}
