/*
 * Builds the client logger from a LogConfig: the config is validated on construction, the queue,
 * batch and interval limits are read with defaults, and create() wires a dispatching logger, an
 * API client, a backlog dispatcher and a system-log dispatcher together. Logs from the logger's
 * dispatchFlow are merged with system logs from a PublishSubject and handed to the
 * DispatchBacklogManager. Its results and the API client's errors feed the system-log dispatcher.
 * That dispatcher's event stream is pushed back into the same subject, so system logs travel the
 * same dispatch path as client logs. The schedulers can be injected; by default they are io and
 * computation.
 */
package com.veltavo.olof

import android.content.Context
import com.veltavo.olof.api.ApiLogDispatcher
import com.veltavo.olof.api.LaaSApi
import com.veltavo.olof.api.LaaSApiErrorResponse
import com.veltavo.olof.api.LogApiClient
import com.veltavo.olof.api.helpers.parseErrorBody
import com.veltavo.olof.api.usecases.ApiErrorResultMapper
import com.veltavo.olof.api.usecases.PostLogsUseCase
import com.veltavo.olof.dispatcher.Dispatch
import com.veltavo.olof.dispatcher.DispatchBacklogManager
import com.veltavo.olof.dispatcher.CachedDispatchStore
import com.veltavo.olof.dispatcher.utils.DispatchQueue
import com.veltavo.olof.dispatcher.usecases.ApiCallDelayer
import com.veltavo.olof.dispatcher.usecases.BacklogDropper
import com.veltavo.olof.dispatcher.usecases.BacklogSystemLogger
import com.veltavo.olof.dispatcher.usecases.BatchSizeAdjuster
import com.veltavo.olof.dispatcher.usecases.CompositeDispatcherUseCase
import com.veltavo.olof.dispatcher.usecases.FailedBatchRequeuer
import com.veltavo.olof.dispatcher.usecases.TimedBatchSizer
import com.veltavo.olof.logger.DispatchingLogger
import com.veltavo.olof.logger.usecases.JsonEnvelopeSerializer
import com.veltavo.olof.logger.usecases.RemoteLogToEnvelopeMapper
import com.veltavo.olof.logger.utils.generateUuid
import com.veltavo.olof.models.Empty
import com.veltavo.olof.networking.ConnectionStateProvider
import com.veltavo.olof.networking.NetworkConnectionState
import com.veltavo.olof.networking.NetworkMonitor
import com.veltavo.olof.networking.RetrofitClient
import com.veltavo.olof.system.EventStreamSource
import com.veltavo.olof.system.LoggableEvent
import com.veltavo.olof.system.SystemLogDispatcher
import com.veltavo.olof.system.usecases.EnvelopeFactory
import com.veltavo.olof.system.usecases.EnvelopeSerializer
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.serialization.json.Json
import java.util.Date

/**
 * Factory class for creating and configuring the OlofClient
 */
class ClientLoggerFactory(
    private val config: LogConfig,
    private val context: Context?,
    configValidator: ConfigValidator = ConfigValidator(),
    private val ioScheduler: Scheduler = Schedulers.io(),
    private val timerScheduler: Scheduler = Schedulers.computation()
) {

    /**
     * This init block is declared before the limit properties, so validation runs first. A
     * non-positive limit throws IllegalArgumentException before any default is read.
     */
    init {
        with(configValidator) { config.validate() }
    }

    /**
     * A null limits object or a null field falls back to the companion defaults. For example,
     * limits holding only batchLimit = 20 give queueSize 1000, batchSize 20 and batchIntervalMs
     * 5000.
     */
    private val queueSize = config.limits?.queueLimit ?: DEFAULT_QUEUE_SIZE
    private val batchSize = config.limits?.batchLimit ?: DEFAULT_BATCH_SIZE
    private val batchIntervalMs = config.limits?.maxAge ?: DEFAULT_BATCH_INTERVAL_MS

    /**
     * Creates the [OlofClient] described by the provided [LogConfig] and wires its logs to the
     * remote logger API
     */
    fun create(): OlofClient {
        val json = buildJson()
        val logSink = config.logSink
        val requiredMetadataTags = mapOf(
            "omd_business_service" to logSink.name,
            "omd_service" to logSink.value
        )
        // Map plus keeps right-hand values on a key clash, so a sink attribute with the same key
        // replaces the required omd tag.
        val allTags = requiredMetadataTags + logSink.attributes.orEmpty()

        val logger = createDispatchingLogger(json, allTags)

        // The subject is created before the dispatcher so that system logs can be merged into its
        // input. It is fed only at the end of create().
        val systemLogSubject = PublishSubject.create<Dispatch>()
        val apiClient = createApiClient(json)
        // Without a Context there is no network monitor, and the dispatcher then receives no
        // connectivity notifications.
        val networkMonitor = context?.let { NetworkMonitor(it) }
        val eventIngress = logger.dispatchFlow.mergeWith(systemLogSubject)
        val dispatcher = createDispatcher(eventIngress, apiClient, networkMonitor)

        // Emits a single InitializationLog carrying the config.
        val initialSystemLog = Observable.just<LoggableEvent<SerializableConfig>>(
            InitializationLog(config)
        )
        // Events emitted onto systemLogSubject are merged into the logs handed to the dispatcher above
        val systemLogDispatcher = createSystemLogDispatcher(
            initialSystemLog,
            dispatcher.results,
            apiClient.observeErrors(),
            allTags,
            json
        )
        // subscribe(subject) forwards every system dispatch, and any completion or error, into the
        // subject. A PublishSubject does not replay, so only events emitted after a subscriber
        // attaches reach the dispatcher.
        systemLogDispatcher.eventStream.subscribe(systemLogSubject)

        // The DispatchingLogger itself is returned as the OlofClient.
        return logger
    }

    private fun createApiClient(json: Json): LogApiClient {
        // An IllegalArgumentException raised while building the Retrofit client is rethrown with
        // an "Invalid endpoint url" prefix on its message.
        val api = try {
            val retrofitClient = RetrofitClient(config.appName, config.version, config.sessionId)
            val client = retrofitClient.retrofit.create(LaaSApi::class.java)
            client
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("Invalid endpoint url: ${e.message}")
        }
        // Requests run on ioScheduler, and error bodies are parsed with the same Json instance
        // that encodes the logs.
        val logsUseCase = PostLogsUseCase(api, json.parseErrorBody(), ioScheduler)
        val useCase = ApiErrorResultMapper()

        return ApiLogDispatcher(logsUseCase, useCase)
    }

    private fun createDispatcher(
        results: Observable<Dispatch>,
        apiClient: LogApiClient,
        connectionStateProvider: ConnectionStateProvider?
    ): DispatchBacklogManager {
        // If transmitting the log over the network fails, strategy needs to be implemented determine
        // backoff and cut off
        val connectivityNotifications =
            connectionStateProvider?.connectionSubject?.map(::isConnected) ?: Observable.empty()

        // All delays are in milliseconds. The jitter adds 0 up to 5% of a delay: for a 2000 ms
        // backoff, 2000 * 0.05 * random() truncates to 0–99 ms.
        val apiCallDelayer = ApiCallDelayer(
            baseBackoffMs = 2000L,
            maxBackoffMs = 30000L,
            lostConnectionDelayMs = 65000L,
            rateLimitedDelayMs = 45000L,
            unauthorizedDelayMs = 60000L,
            connectivityNotifications = connectivityNotifications,
            jitter = { l -> (l * 0.05 * Math.random()).toLong() },
            timerScheduler = timerScheduler
        )
        val failedBatchRequeuer = FailedBatchRequeuer()

        val dispatchQueue = DispatchQueue()
        // The store wraps the queue, and the dropper works on that store bounded by queueSize.
        val logBuffer = CachedDispatchStore(dispatchQueue)
        val backlogDropper = BacklogDropper(logBuffer, limit = queueSize, 0.01)
        // The interval is the config's maxAge, or 5000 ms by default.
        val batchSizer = TimedBatchSizer(
            batchIntervalMs,
            minDelayMs = 250L,
            timerScheduler
        )
        // Batch sizing starts from the configured or default batchSize.
        val batchSizeAdjuster = BatchSizeAdjuster(batchSize, 100, 1)
        val backlogSystemLogger = BacklogSystemLogger(queueSize, 0.75, 60000L, timerScheduler = timerScheduler)

        // All six use cases are combined into one composite that drives the backlog manager.
        val dispatcherTriggers = CompositeDispatcherUseCase(
            backlogDropper,
            batchSizer,
            apiCallDelayer,
            failedBatchRequeuer,
            batchSizeAdjuster,
            backlogSystemLogger
        )
        return DispatchBacklogManager(results, apiClient, dispatcherTriggers)
    }

    /**
     * With encodeDefaults off, properties equal to their declared defaults are omitted from
     * output. The serializers module is replaced only when the config supplies one.
     */
    private fun buildJson() = Json {
        encodeDefaults = false
        config.serializersModule?.let { serializersModule = it }
    }

    private fun createDispatchingLogger(
        json: Json,
        tags: Map<String, String>
    ): DispatchingLogger {
        // Each call produces a fresh Date, and event and correlation ids come from separate
        // generateUuid calls.
        val lunaArgs = { Date() }
        val eventIdGenerator = ::generateUuid
        val correlationIdGenerator = ::generateUuid

        val remoteLogToEnvelopeMapper = RemoteLogToEnvelopeMapper(
            source = config.environment,
            tags,
            lunaArgs,
            eventIdGenerator,
            correlationIdGenerator
        )
        val jacksonEncoder =
            jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        val envelopeSerializer = JsonEnvelopeSerializer(json, jacksonEncoder)
        return DispatchingLogger(
            Priority.NORMAL,
            json,
            remoteLogToEnvelopeMapper,
            envelopeSerializer
        )
    }

    private fun createSystemLogDispatcher(
        configEvents: Observable<LoggableEvent<SerializableConfig>>,
        emptyEvents: Observable<LoggableEvent<Empty>>,
        errorEvents: Observable<LoggableEvent<LaaSApiErrorResponse>>,
        tags: Map<String, String>,
        json: Json
    ): EventStreamSource {
        // System envelopes carry the same tags as client logs, with their own timestamp and id
        // generators.
        val envelopeFactory = EnvelopeFactory(
            tags,
            generateTimestamp = { Date() },
            generateEventId = ::generateUuid,
            generateCorrelationId = ::generateUuid
        )
        val envelopeSerializer = EnvelopeSerializer(json)
        return SystemLogDispatcher(
            configEvents,
            emptyEvents,
            errorEvents,
            json,
            envelopeFactory,
            envelopeSerializer
        )
    }

    /**
     * Only a Connected state that reports internet access counts as connected; every other state
     * yields false.
     */
    private fun isConnected(connection: NetworkConnectionState): Boolean =
        connection is NetworkConnectionState.Connected && connection.hasInternet

    /**
     * These are the fallbacks used when the config gives no limits.
     */
    companion object {
        private const val DEFAULT_QUEUE_SIZE = 1000
        private const val DEFAULT_BATCH_SIZE = 5
        private const val DEFAULT_BATCH_INTERVAL_MS = 5000L
    }
}
