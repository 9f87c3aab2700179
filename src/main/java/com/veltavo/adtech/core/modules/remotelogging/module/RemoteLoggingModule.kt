/*
 * Turns each LoadedInitStreamData from the coordinator's event stream into a session-metadata
 * event, publishes it on this module's output subject, and sends that same event to the remote
 * logger. The init block sets up two subscriptions: one maps upstream events into outputSubject,
 * and one listens on outputSubject and calls logSessionMetadata. Session metadata passes through
 * the injected mapper before it is logged. release completes the subject and then disposes both
 * subscriptions.
 */
package com.veltavo.adtech.core.modules.remotelogging.module

import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.events.LoadedInitStreamData
import com.veltavo.adtech.core.modules.remotelogging.models.LoggableSessionMetadata
import com.veltavo.adtech.core.modules.remotelogging.usecases.LoggableMetadataMapper as SanitizeSessionMetadataUseCase
import com.veltavo.adtech.core.remotelogging.RemoteLogger
import com.veltavo.adtech.core.remotelogging.models.AdTechRemoteLog
import com.veltavo.adtech.core.remotelogging.models.LogLevel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * A module which acts as an RemoteLogger proxy
 * It proxies the RemoteLogger implementations and sends them back to the coordinator
 */

internal class RemoteLoggingModule(
    remoteLogger: RemoteLogger,
    coordinatorApi: ModuleSource,
    private val sanitizeSessionMetadataUseCase: SanitizeSessionMetadataUseCase = SanitizeSessionMetadataUseCase()
) : Module<RemoteLoggingModule.RemoteLoggerOutputEvent> {
    /**
     * Keeps the logger so the coordinator only has to supply its ModuleSource. Each call builds a
     * new module that uses the default mapper.
     */
    internal class ModuleFactory(private val remoteLogger: RemoteLogger) : Module.ModuleFactory<RemoteLoggerOutputEvent> {
        override fun createModule(coordinatorApi: ModuleSource): Module<RemoteLoggerOutputEvent> =
            RemoteLoggingModule(remoteLogger, coordinatorApi)
    }

    /**
     * RemoteLogger events logged via remote logger
     */
    internal sealed class RemoteLoggerOutputEvent : ModelMarker {
        internal data class SessionMetadataEvent(
            val adTechRemoteLog: AdTechRemoteLog,
            val remoteLogData: LoggableSessionMetadata,
            val session: AdSession
        ) : RemoteLoggerOutputEvent()
    }

    /**
     * A PublishSubject does not replay, so subscribers only receive events emitted after they
     * subscribe.
     */
    private val outputSubject = PublishSubject.create<RemoteLoggerOutputEvent>()
    private val disposables = CompositeDisposable()

    override val stream: PublishSubject<RemoteLoggerOutputEvent> = outputSubject

    init {
        // Upstream signals are forwarded into the subject, so an upstream error or completion
        // also ends this module's output stream.
        coordinatorApi.eventStream.ofType(LoadedInitStreamData::class.java)
            .map { createSessionMetadataEvent(it) }
            .subscribe(
                { outputSubject.onNext(it) },
                { outputSubject.onError(it) },
                { outputSubject.onComplete() }
            )
            .addTo(disposables)

        // The logging subscription is made after the upstream one, so an event emitted while the
        // upstream subscription is being set up would reach the stream but not the logger.
        outputSubject.subscribe { logSessionMetadata(remoteLogger, it) }
            .addTo(disposables)
    }

    /**
     * Builds an INFO entry with a fixed category and type and no message. It pairs the mapped
     * metadata with the original session.
     */
    internal fun createSessionMetadataEvent(event: LoadedInitStreamData): RemoteLoggerOutputEvent.SessionMetadataEvent {
        val adTechRemoteLog = AdTechRemoteLog(
            level = LogLevel.INFO,
            message = null,
            category = "lifecycle",
            type = "adtech_initialize"
        )
        return RemoteLoggerOutputEvent.SessionMetadataEvent(
            adTechRemoteLog,
            toSessionMetadata(event.sessionMetadata),
            event.sessionMetadata
        )
    }

    internal fun logSessionMetadata(remoteLogger: RemoteLogger, event: RemoteLoggerOutputEvent) {
        // Any other subtype is ignored. With the only subtype declared here, every event gets
        // logged.
        if (event is RemoteLoggerOutputEvent.SessionMetadataEvent) {
            // The serializer is passed along so the logger can encode the metadata payload.
            remoteLogger.log(
                event.adTechRemoteLog,
                event.remoteLogData,
                LoggableSessionMetadata.serializer(),
                event.session
            )
        }
    }

    override fun release() {
        // Completes the stream before disposing so any other subscribers see termination; the
        // upstream subscription into the subject is kept in the disposables.
        stream.onComplete()
        disposables.dispose()
    }

    /**
     * with() brings the mapper's member extension function into scope for the session.
     */
    internal fun toSessionMetadata(session: AdSession) =
        with(sanitizeSessionMetadataUseCase) { session.toLoggableSessionMetadata() }
}
