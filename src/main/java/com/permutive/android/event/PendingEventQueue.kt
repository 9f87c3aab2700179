package com.permutive.android.event

import com.permutive.android.event.db.EventDao
import com.permutive.android.event.db.model.EventEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * This class provides a stream of events that need to be posted to the backend
 * Events are provided from the DB when it has unprocessed events, and from events added directly
 */
internal class PendingEventQueue(private val eventDao: EventDao) : PendingEventSource {

    private val eventSubject: PublishSubject<List<EventEntity>> = PublishSubject.create()

    /**
     * Database-driven batches and directly added events are merged into one stream, so subscribers
     * see both sources as lists of the same type.
     */
    private val events: Observable<List<EventEntity>> =
        eventDao.hasUnprocessedEvents()
            .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
            .filter { it }
            .flatMapSingle { eventDao.unprocessedEvents() }
            .toObservable()
            .mergeWith(eventSubject)

    override fun observeEvents(): Observable<List<EventEntity>> = events

    override fun addEvent(eventEntity: EventEntity) {
        // A single event is wrapped in a list to match the batch shape of the database emissions.
        eventSubject.onNext(listOf(eventEntity))
    }
}
