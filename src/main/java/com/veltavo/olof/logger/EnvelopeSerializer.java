package com.veltavo.olof.logger;

import com.veltavo.olof.models.Empty;
import com.veltavo.olof.models.GlobalEnvelope;

import kotlinx.serialization.KSerializer;

/**
 * Serializes context envelopes; the caller supplies the serializer for the context type.
 */
public interface EnvelopeSerializer {
    // Takes in a Context-type GlobalEnvelope and returns a serialized string.
    <CONTEXT extends Object> String serialize(GlobalEnvelope<CONTEXT, Empty> envelope, KSerializer<CONTEXT> contextSerializer);
}
