/*
 * Sends events stored in the database to the events API in batches and writes each event's
 * resulting status back through the DAO. The count of unpublished events, paired with the current
 * configuration, sets a delay: zero once the count reaches batchSize, otherwise retryDelaySeconds.
 * When the count is positive, unsent events are read, ids already in the in-flight set are
 * dropped, and the rest are split into batchSize chunks with one request per chunk. Per-event
 * responses then update statuses, and a failed request marks the chunk INVALID or leaves it as is,
 * depending on the error kind.
 */
package com.permutive.android.event

import com.permutive.android.common.isAccepted
import com.permutive.android.common.isClientError
import com.permutive.android.common.logErrors
import com.permutive.android.common.logPublished
import com.permutive.android.common.logWithMessage
import com.permutive.android.config.ConfigProvider
import com.permutive.android.event.api.EventApi
import com.permutive.android.event.api.model.TrackBatchEventResponse
import com.permutive.android.event.api.model.TrackEventBody
import com.permutive.android.event.db.EventDao
import com.permutive.android.event.db.model.EventEntity
import com.permutive.android.logging.Logger
import com.permutive.android.metrics.Metric
import com.permutive.android.metrics.MetricTracker
import com.permutive.android.network.NetworkErrorHandler
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

/**
 * The in-flight id set is created inside publishUnpublishedEvents, so Completables from separate
 * calls do not share it.
 */
internal class EventPublisher(
    private val api: EventApi,
    private val dao: EventDao,
    private val networkErrorHandler: NetworkErrorHandler,
    private val metricTracker: MetricTracker,
    private val logger: Logger,
    private val configProvider: ConfigProvider
) {

    fun publishUnpublishedEvents(): Completable {
        // Used to prevent backing up the stream with duplicate events
        val sendingEventIds = mutableSetOf<Long>()

        return io.reactivex.rxkotlin.b.a(
            dao.countUnpublishedEvents(),
            configProvider.configuration().toFlowable(BackpressureStrategy.LATEST)
        )
            .o()
            .m { (count, config) ->
                Flowable.r0(
                    if (count >= config.batchSize) {
                        // Example: with batchSize 50 and 60 unpublished events, the delay is 0
                        // seconds.
                        0L // publish immediately
                    } else {
                        // Example: with 12 unpublished events and batchSize 50, the lambda returns
                        // retryDelaySeconds as the delay.
                        config.retryDelaySeconds // publish after set delay
                    },
                    TimeUnit.SECONDS
                )
            }
            .y { it.first > 0 }
            .D { (_, config) ->
                dao.unsentEvents()
                    .G { allEvents ->
                        val events = mutableListOf<EventEntity>()

                        // The set is also changed in the request callback below, so both sides
                        // take this lock and the check-and-add step stays whole.
                        synchronized(sendingEventIds) {
                            allEvents.forEach {
                                // An id already in the set belongs to a chunk whose request has
                                // not called back yet, so that event is not sent a second time.
                                if (!sendingEventIds.contains(it.id)) {
                                    events.add(it)
                                }
                            }

                            // Example: set {1, 2} and unsent [1, 2, 3] give events [3] and set {1,
                            // 2, 3}, and re-adding 1 and 2 changes nothing.
                            sendingEventIds.addAll(allEvents.map { it.id })
                        }

                        // This list is empty when every unsent event is in flight, and chunking it
                        // then yields no chunks and no request.
                        events
                    }
                    .G { events -> Pair(events, config) }
                    .x { (unsentEvents, config) ->
                        Flowable.fromIterable(unsentEvents.chunked(config.batchSize))
                            .filter { it.isNotEmpty() }
                            .logWithMessage(logger, "Attempting to publish events")
                            .B { events ->
                                api.trackEvents(false, events.toTrackEventBodies())
                                    .p { _, error ->
                                        // Always clean up sending list
                                        synchronized(sendingEventIds) {
                                            // Only this chunk's ids are removed, so a later read
                                            // of unsent events no longer skips them.
                                            sendingEventIds.removeAll(events.map { it.id })
                                        }

                                        // This runs once per request; the published metric is recorded only on success.
                                        if (error == null) {
                                            // The metric counts every event in the chunk, not only
                                            // the accepted ones: a chunk of 50 with 48 accepted
                                            // still records 50.
                                            metricTracker.track(Metric.published(events.size))
                                        }
                                    }
                                    .g(networkErrorHandler.handleErrors { "Error tracking events" })
                                    .logErrors(logger, "publishing events")
                                    .logPublished(logger) {
                                        "Published events with names (" +
                                                "${events.map { it.name }.toSet().joinToString(", ")}" +
                                                ") (Accepted: ${it.count { response -> response.statusCode == 200 }} / ${it.size})"
                                    }
                                    .o { e ->
                                        if (e is HttpException && e.code().isClientError()) {
                                            // A client-error HTTP code marks the whole chunk
                                            // INVALID, uses each event's own timestamp as
                                            // createdAtServer, and records no failed metric.
                                            events.forEach { dao.updateStatus(it.id, it.timestamp, "INVALID") }
                                        } else {
                                            // Exceptions that are neither IOException nor
                                            // HttpException also mark the chunk INVALID, while IO
                                            // errors and other HTTP errors leave statuses
                                            // unchanged. All of these record the failed metric.
                                            if (e !is IOException && e !is HttpException) {
                                                events.forEach { dao.updateStatus(it.id, it.timestamp, "INVALID") }
                                            }

                                            // if not client error
                                            metricTracker.track(Metric.failed(events.size))
                                        }
                                    }
                                    .W()
                                    .q { _ ->
                                        Maybe.g()
                                    }
                                    .k { responses ->
                                        io.reactivex.rxkotlin.d.c(
                                            Observable.fromIterable(events),
                                            Observable.fromIterable(responses)
                                        )
                                            .doOnNext {
                                                // Each item pairs one event of the chunk with one
                                                // response.
                                                val (event, response) = it
                                                processEventResponse(event, response)
                                            }
                                    }
                                    .toFlowable(BackpressureStrategy.ERROR)
                            }
                            .ignoreElements()
                    }
            }
    }

    /**
     * A null userId or sessionId on any one event makes the whole conversion throw
     * IllegalStateException, so no body list is built for that chunk.
     */
    private fun List<EventEntity>.toTrackEventBodies(): List<TrackEventBody> =
        map { event ->
            TrackEventBody(
                event.userId ?: throw IllegalStateException("userId is null"),
                event.name,
                event.timestamp,
                event.sessionId ?: throw IllegalStateException("sessionId is null"),
                event.viewId,
                event.segments,
                event.properties
            )
        }

    private fun processEventResponse(event: EventEntity, response: TrackBatchEventResponse) {
        // In the first case, createdAtServer comes from the response's timestamp. The server's
        // status is stored only for accepted codes; a client-error code stores INVALID, and any
        // other code stores UNPUBLISHED.
        when (val res = response.result) {
            is arrow.core.a.c -> dao.updateStatus(
                id = event.id,
                createdAtServer = res.d().timestamp,
                status = if (response.statusCode.isAccepted()) {
                    res.d().status
                } else if (response.statusCode.isClientError()) {
                    "INVALID"
                } else {
                    "UNPUBLISHED"
                }
            )
            is arrow.core.a.b -> {
                // No server timestamp is read in this case, so the event's own timestamp is stored
                // as createdAtServer along with INVALID.
                logger.warn {
                    "Error publishing event with name \"${event.name}\":\n" +
                            res.d().message
                }

                dao.updateStatus(
                    id = event.id,
                    createdAtServer = event.timestamp,
                    status = "INVALID"
                )
            }
        }
    }
}
