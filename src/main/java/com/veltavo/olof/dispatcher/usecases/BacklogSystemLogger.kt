/*
 * Turns backlog updates into log events. Each update that dropped items gives an overflow event.
 * On a fixed interval, a bloat event is also emitted whenever the latest backlog size is at or
 * above a threshold taken from the batch size.
 */
package com.veltavo.olof.dispatcher.usecases

import com.veltavo.olof.dispatcher.ManageBacklogUseCase.BacklogUpdate
import com.veltavo.olof.dispatcher.EmptyEventSource
import com.veltavo.olof.models.Empty
import com.veltavo.olof.system.LoggableEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

internal class BacklogSystemLogger(
    private val batchSize: Int,
    backlogRatio: Double,
    private val intervalMs: Long,
    private val timerScheduler: Scheduler
) : EmptyEventSource {

    /**
     * Rounded to the nearest integer, so a ratio of 0.8 with batchSize 50 gives 40.
     */
    private val backlogThreshold = (backlogRatio * batchSize).roundToInt()

    override fun observeEmpty(upstream: Observable<BacklogUpdate>): Observable<LoggableEvent<Empty>> {
        val newItemLogs = upstream.filter { it.dropped > 0 }.map { QueueOverflowEvent(it.dropped, batchSize) }

        // Ticks before the first backlog update emit nothing, because withLatestFrom has no value
        // yet.
        val intervalLogs = Observable.interval(intervalMs, TimeUnit.MILLISECONDS, timerScheduler)
            .withLatestFrom(upstream) { _: Long, b: BacklogUpdate -> b }
            .filter { it.size >= backlogThreshold }
            .map { QueueBloatEvent(backlogThreshold, it.size) }

        return Observable.merge<LoggableEvent<Empty>>(
            newItemLogs,
            intervalLogs
        )
    }
}
