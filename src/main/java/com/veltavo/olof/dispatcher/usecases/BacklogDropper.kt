/*
 * Applies each backlog command to an EventStore in arrival order and reports the outcome as a
 * BacklogUpdate carrying the store's size and the number of events dropped. Add and Requeue insert
 * events, then pass the size the store returns to withBacklogSize, which trims the store once that
 * size reaches the limit. RequestBatch fetches one batch, sends its messages to the mail's own
 * batches target and emits a size update that reports no drops.
 */
package com.veltavo.olof.dispatcher.usecases

import com.veltavo.olof.dispatcher.ManageBacklogUseCase as BacklogProcessor
import com.veltavo.olof.dispatcher.EventStore
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.math.roundToInt

internal class BacklogDropper(
    private val backlog: EventStore,
    private val limit: Int,
    fraction: Double
) : BacklogProcessor {
    /**
     * Number of extra events removed beyond the overflow, for example limit 100 and fraction 0.25
     * give 25; check throws IllegalStateException unless fraction is in (0.0, 1.0].
     */
    private val dropCount = run {
        check(fraction <= 1.0) { "Fraction of messages to drop when backlog is full must be less than 1.0" }
        check(fraction > 0.0) { "Fraction of messages to drop when backlog is full must be greater than 0.0" }
        (limit * fraction).roundToInt()
    }

    override fun process(incoming: Observable<BacklogProcessor.Mail>): Observable<BacklogProcessor.BacklogUpdate> {
        // concatMapSingle waits for each mail's Single to finish before starting the next, so
        // store operations never overlap.
        return incoming.concatMapSingle { mail ->
            when (mail) {
                is BacklogProcessor.Mail.Add -> backlog
                    .insert(mail.dispatch)
                    .withBacklogSize()
                    .map { (dropped, backlogSize) ->
                        BacklogProcessor.BacklogUpdate(size = backlogSize, dropped = dropped)
                    }
                is BacklogProcessor.Mail.Requeue -> backlog
                    .insertAll(mail.dispatches)
                    .withBacklogSize()
                    .map { (dropped, backlogSize) ->
                        BacklogProcessor.BacklogUpdate(size = backlogSize, dropped = dropped)
                    }
                is BacklogProcessor.Mail.RequestBatch -> {

                    // cache makes the two subscriptions below share one fetchBatch call instead of
                    // fetching twice.
                    val fetchMessages = backlog
                        .fetchBatch(mail.batchSize)
                        .cache()

                    fetchMessages
                        .map { (messages, _) -> messages }
                        .subscribe(mail.batches)

                    // A fetch removes nothing by dropping, so dropped is always 0 here.
                    fetchMessages
                        .map { (_, backlogSize) ->
                            BacklogProcessor.BacklogUpdate(size = backlogSize, dropped = 0)
                        }
                }
            }
        }
    }

    /** If required, drop enough events from the backlog to stay under the limit */
    private fun Single<Int>.withBacklogSize(): Single<Pair<Int, Int>> {
        return this.flatMap { backlogSize ->
            if (backlogSize >= limit) {
                // For example, size 105, limit 100 and dropCount 25 drop 30 events, which leaves
                // 75; drop's Single then supplies the (dropped, size) pair.
                val amountToDrop = backlogSize - limit + dropCount
                backlog.drop(amountToDrop)
            } else {
                Single.just(0 to backlogSize)
            }
        }
    }
}
