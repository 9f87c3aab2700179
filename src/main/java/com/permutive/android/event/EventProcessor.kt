/*
 * Runs stored event batches through the engine and republishes them tagged with user, session and
 * segments. process drops empty batches and pairs each with the latest user and session. It waits
 * for that user's first segment list and feeds the events to the engine on its result scheduler
 * while timing the call. It then copies the identity and segments into each entity on the io
 * scheduler and pushes the batch into the subject that getProcessedEventSource exposes.
 */
package com.permutive.android.event

import arrow.core.Tuple4
import com.permutive.android.common.logOnNext
import com.permutive.android.common.moshi.DateAdapter
import com.permutive.android.engine.EventSink
import com.permutive.android.engine.ResultProvider
import com.permutive.android.engine.SegmentIdStreamProvider
import com.permutive.android.engine.model.Event
import com.permutive.android.event.db.model.EventEntity
import com.permutive.android.logging.Logger
import com.permutive.android.metrics.Metric
import com.permutive.android.metrics.MetricTracker
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

internal class EventProcessor(
    private val sessionIdProvider: SessionIdProvider,
    private val metricTracker: MetricTracker,
    private val eventSource: Observable<List<EventEntity>>,
    private val logger: Logger
) {

    /**
     * The subject has no replay, so a listener only receives batches processed after it
     * subscribes.
     */
    private val eventSubject = PublishSubject.create<List<EventEntity>>()
    private val processedEventSource: Observable<List<EventEntity>> = eventSubject

    private fun createTransformer(
        engineEventTracker: EventSink,
        engineScheduler: ResultProvider,
        querySegmentsProvider: SegmentIdStreamProvider
    ): ObservableTransformer<List<EventEntity>, List<EventEntity>> = ObservableTransformer { upstream ->
            upstream.processEvents(engineEventTracker, engineScheduler, querySegmentsProvider)
        }

    fun getProcessedEventSource(): Observable<List<EventEntity>> = processedEventSource

    /**
     * The returned Completable carries no batches and only the subject receives them, so nothing
     * is processed until this is subscribed.
     */
    fun process(
        engineEventTracker: EventSink,
        engineScheduler: ResultProvider,
        querySegmentsProvider: SegmentIdStreamProvider
    ): Completable = eventSource
        .compose(createTransformer(engineEventTracker, engineScheduler, querySegmentsProvider))
        .doOnNext(eventSubject::onNext)
        .ignoreElements()

    /**
     * withLatestFrom drops batches that arrive before sessionIdObservable has emitted.
     * flatMapSingle lets several batches wait for segments at once, so output order can differ
     * from input order.
     */
    fun Observable<List<EventEntity>>.processEvents(
        engineEventTracker: EventSink,
        engineScheduler: ResultProvider,
        querySegmentsProvider: SegmentIdStreamProvider
    ): Observable<List<EventEntity>> = filter(Collection<EventEntity>::isNotEmpty)
        .logOnNext(logger, "Attempting to process events")
        .withLatestFrom(sessionIdProvider.sessionIdObservable())
        .flatMapSingle { (events, userIdAndSession) ->
            querySegmentsProvider
                .getSegmentIdStream()
                .filter {
                    val (userId, _) = it
                    // Segment lists for other users are skipped; if the stream completes before
                    // one matches, firstOrError errors and the whole processing stream terminates.
                    userId == userIdAndSession.userId
                }
                .firstOrError()
                .map {
                    // Only the segments from the matched pair are kept; userId and sessionId come
                    // from the snapshot taken for this batch.
                    Tuple4(events, userIdAndSession.userId, userIdAndSession.sessionId, it.second)
                }
        }
        .observeOn(engineScheduler.observeResults())
        .doOnNext { (events, _, sessionId, _) ->
            metricTracker.measure(
                func = {
                    engineEventTracker.processEvents(
                        events.map { it.toEngineEvent(sessionId) }
                    )
                },
                create = { Metric.eventsQueryLanguageSeconds(it) }
            )
            metricTracker.trackEventsProcessed()
        }
        .observeOn(Schedulers.io())
        .map { (events, userId, sessionId, segments) ->
            // Tag each event with the user, session and segments it was processed under
            events.map {
                it.copy(
                    userId = userId,
                    sessionId = sessionId,
                    segments = segments
                )
            }
        }

    /**
     * Engine events take the session ID from the batch snapshot rather than the entity, and time
     * is formatted through DateAdapter.
     */
    private fun EventEntity.toEngineEvent(sessionId: String) =
        Event(
            eventId = eventId,
            properties = properties,
            time = DateAdapter.toDateString(time),
            eventType = this.name,
            sessionId = sessionId
        )
}
