/*
 * Turns each log entry into a Dispatch and publishes it on dispatchFlow. The delegated
 * EnvelopeFactory builds the envelope, the EnvelopeSerializer encodes it with the caller's context
 * serializer, and the entry's priority is attached.
 */
package com.veltavo.olof.logger

import com.veltavo.olof.ContextLogEntry
import com.veltavo.olof.LogEntry
import com.veltavo.olof.OlofClient
import com.veltavo.olof.Priority
import com.veltavo.olof.dispatcher.Dispatch
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class DispatchingLogger(
    private val defaultPriority: Priority,
    json: Json,
    private val mapRemoteLogToGlobalEnvelopeUseCase: EnvelopeFactory,
    private val serializeGlobalEnvelopeUseCase: EnvelopeSerializer
) : OlofClient, EnvelopeFactory by mapRemoteLogToGlobalEnvelopeUseCase, EnvelopeSerializer by serializeGlobalEnvelopeUseCase {

    /**
     * A PublishSubject does not replay, so dispatches sent before a subscriber attaches never
     * reach that subscriber.
     */
    private val dispatchSubject = PublishSubject.create<Dispatch>()
    /**
     * Exposed only as an Observable, so code outside this class can subscribe but cannot emit.
     */
    internal val dispatchFlow: Observable<Dispatch> = dispatchSubject

    override fun <T> registerSerializer(contextSerializer: KSerializer<T>, payload: ContextLogEntry<T>) {

        val envelope = createEnvelope(payload)
        val serializedEnvelope = serialize(envelope, contextSerializer)

        val dispatch = Dispatch(
            payload.priorityOf(),
            serializedEnvelope
        )

        dispatchSubject.onNext(dispatch)
    }

    private fun LogEntry.priorityOf(): Int {
        // The entry's own priority wins, and defaultPriority applies only when the entry's
        // priority is null.
        return (priority ?: defaultPriority).priority
    }
}
