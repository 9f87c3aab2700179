/*
 * Turns three streams of system log events into one stream of Dispatch values. Each event is
 * wrapped in a GlobalEnvelope by the injected factory. That envelope is then serialized to a
 * string with the payload serializer for that stream's type, looked up in the Json serializers
 * module. The class implements the factory and serializer interfaces itself by delegating to the
 * injected instances. The merged stream is built once, when the class is constructed.
 */
package com.veltavo.olof.system

import com.veltavo.olof.SerializableConfig
import com.veltavo.olof.api.LaaSApiErrorResponse
import com.veltavo.olof.dispatcher.Dispatch
import com.veltavo.olof.models.Empty
import com.veltavo.olof.models.GlobalEnvelope
import io.reactivex.Observable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal class SystemLogDispatcher(
	initializationLogs: Observable<LoggableEvent<SerializableConfig>>,
	backlogSystemLogs: Observable<LoggableEvent<Empty>>,
	apiErrorLogs: Observable<LoggableEvent<LaaSApiErrorResponse>>,
	private val json: Json,
	private val mapSystemLogToGlobalEnvelopeUseCase: SystemEnvelopeFactory,
	private val serializeGlobalEnvelopWithLoggerInfoUseCase: SystemEnvelopeSerializer
) : EventStreamSource, SystemEnvelopeFactory, SystemEnvelopeSerializer {
	//region SystemEnvelopeSerializer
	override fun <SYSTEM> serialize(
		envelope: GlobalEnvelope<Empty, SYSTEM>,
		loggerInfoSerializer: KSerializer<SYSTEM>
	): String = serializeGlobalEnvelopWithLoggerInfoUseCase.serialize(envelope, loggerInfoSerializer)
	//endregion

	//region SystemEnvelopeFactory
	override fun <SYSTEM> createEnvelope(loggableEvent: LoggableEvent<SYSTEM>): GlobalEnvelope<Empty, SYSTEM> =
		mapSystemLogToGlobalEnvelopeUseCase.createEnvelope(loggableEvent)
	//endregion

	//region EventStreamSource
	override fun getEventStream(): Observable<Dispatch> = dispatches
	//endregion

	private val dispatches =
		Observable.merge(
			initializationLogs
				.map {
					// Merge passes items on as they arrive, with no ordering across the three
					// sources. An error from any source ends the merged stream.
					Dispatch(
						0,
						serialize(createEnvelope(it), json.serializersModule.serializer<SerializableConfig>())
					)
				},
			backlogSystemLogs
				.map {
					Dispatch(
						0,
						serialize(createEnvelope(it), json.serializersModule.serializer<Empty>())
					)
				},
			apiErrorLogs
				.map {
					// The serializer type must match the stream's event type, because serialize
					// ties SYSTEM across both the envelope and the serializer.
					Dispatch(
						0,
						serialize(createEnvelope(it), json.serializersModule.serializer<LaaSApiErrorResponse>())
					)
				}
		)
}
