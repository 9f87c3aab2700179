/*
 * Encodes an envelope to a JSON string with kotlinx.serialization. The envelope serializer is
 * built from the caller's context serializer and from Empty for the second type slot.
 */
package com.veltavo.olof.logger.usecases

import com.veltavo.olof.logger.EnvelopeSerializer
import com.veltavo.olof.models.Empty
import com.veltavo.olof.models.GlobalEnvelope
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class JsonEnvelopeSerializer(
    private val json: Json,
    jacksonEncoder: ObjectMapper
) : EnvelopeSerializer {
    override fun <CONTEXT> serialize(envelope: GlobalEnvelope<CONTEXT, Empty>, contextSerializer: KSerializer<CONTEXT>): String {
        return json.encodeToString(GlobalEnvelope.serializer(contextSerializer, Empty.serializer()), envelope)
    }
}
