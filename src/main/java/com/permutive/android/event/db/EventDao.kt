package com.permutive.android.event.db

import com.permutive.android.event.db.model.EventEntity
import io.reactivex.Flowable
import io.reactivex.Single

/** The stored events. */
interface EventDao {
    /** Emits whenever the events change: whether some are not yet processed by the engine. */
    fun hasUnprocessedEvents(): Flowable<Boolean>

    fun unprocessedEvents(): Single<List<EventEntity>>

    fun updateEvents(events: List<EventEntity>)

    /** Files the events that have no user yet under [userId]. */
    fun updateUserId(userId: String)
}
