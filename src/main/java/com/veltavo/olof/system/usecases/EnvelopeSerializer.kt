/*
 * Turns an envelope into a JSON string with the injected Json instance, building the envelope
 * serializer on each call.
 */
package com.veltavo.olof.system.usecases

import com.veltavo.olof.models.Empty
import com.veltavo.olof.models.GlobalEnvelope
import com.veltavo.olof.system.SystemEnvelopeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class EnvelopeSerializer(private val encoder: Json) : SystemEnvelopeSerializer {
    override fun <SYSTEM> serialize(
        envelope: GlobalEnvelope<Empty, SYSTEM>,
        loggerInfoSerializer: KSerializer<SYSTEM>,
    ): String {
        // SYSTEM is not reified and is erased at runtime, so the caller must supply the payload
        // serializer. Empty.serializer() covers the context slot.
        val payloadSerializer = GlobalEnvelope.serializer(
            Empty.serializer(),
            loggerInfoSerializer
        )

        return encoder.encodeToString(payloadSerializer, envelope)
    }
}
