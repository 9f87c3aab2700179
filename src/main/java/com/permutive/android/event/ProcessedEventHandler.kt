/*
 * Persists processed batches through EventDao, leaving out entities marked EDGE_ONLY, then logs
 * the IDs of the batch.
 */
package com.permutive.android.event

import com.permutive.android.event.db.EventDao
import com.permutive.android.event.db.model.EventEntity
import com.permutive.android.logging.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

internal class ProcessedEventHandler(private val logger: Logger) {

    /**
     * The error callback only logs, so after an upstream error the subscription ends and later
     * batches are not persisted.
     */
    fun subscribeTo(processedEventSource: Observable<List<EventEntity>>, eventDao: EventDao): Disposable =
        processedEventSource.subscribe(
            { processedEvents -> persistProcessedEvents(eventDao, processedEvents) },
            { logError(it) }
        )

    private fun persistProcessedEvents(
        eventDao: EventDao,
        processedEvents: List<EventEntity>
    ) {
        // Edge-only events are left out of the update
        val edgeAndEngineEvents =
            processedEvents
                .filterNot { it.processingType == "EDGE_ONLY" }
        // The filtered list is passed on even when it is empty.
        eventDao.updateEvents(edgeAndEngineEvents)

        // IDs come from the unfiltered batch, so EDGE_ONLY events are logged although they were
        // not updated.
        logger.d {
            "Processed events - " + processedEvents.joinToString { it.eventId }
        }
    }

    private fun logError(ex: Throwable) {
        logger.e(ex) { "Exception while processing events" }
    }
}
