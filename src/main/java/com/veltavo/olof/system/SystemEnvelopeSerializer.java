package com.veltavo.olof.system;

import com.veltavo.olof.models.Empty;
import com.veltavo.olof.models.GlobalEnvelope;

import kotlinx.serialization.KSerializer;

/**
 * The serializer argument is for the SYSTEM payload type, despite its parameter name.
 */
public interface SystemEnvelopeSerializer {
    // Takes in a SYSTEM-type GlobalEnvelope and returns a serialized string.
    <SYSTEM extends Object> String serialize(GlobalEnvelope<Empty, SYSTEM> envelope, KSerializer<SYSTEM> contextSerializer);
}
