package com.veltavo.olof.dispatcher.usecases

import com.veltavo.olof.common.timer
import com.veltavo.olof.dispatcher.ManageBacklogUseCase.BacklogUpdate
import com.veltavo.olof.dispatcher.BatchSizeProvider.BatchSize
import com.veltavo.olof.dispatcher.EventMerger
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Implementation of EventMerger. Decides, after every delay, when the next batch is requested.
 *
 * A batch is requested as soon as one of these happens:
 * - the delay lasted longer than 0 ms and the backlog already held the target size,
 * - the backlog reaches the target size, or holds at least one item after maxDelayMs - minDelayMs,
 *   and then gets no new size for minDelayMs,
 * - maxDelayMs has passed since the backlog held at least one item,
 * - the backlog reaches the maximum size.
 * The emitted value is always the maximum batch size.
 *
 * @param maxDelayMs: Maximum time to wait before emitting in ms
 * @param minDelayMs: Minimum time to wait before emitting in ms
 * @param timerScheduler: Scheduler to attach timers to
 */
internal class TimedBatchSizer(
    maxDelayMs: Long,
    minDelayMs: Long,
    timerScheduler: Scheduler
) : EventMerger {

    /**
     * Waits maxDelayMs - minDelayMs, so a top-off that then waits minDelayMs for quiet ends near
     * maxDelayMs in total.
     */
    private val reducedDelay: Single<Long> = (maxDelayMs - minDelayMs).timer(timerScheduler)
    private val maxBatchTimer: Single<Long> = maxDelayMs.timer(timerScheduler)
    private val minDelay: Single<Long> = minDelayMs.timer(timerScheduler)

    override fun mergeStreams(
        backlog: Observable<BacklogUpdate>,
        delays: Observable<Single<Long>>,
        batchSize: Observable<BatchSize>
    ): Observable<Int> {
        // Shared so the per-batch subscriptions made below tap one backlog subscription instead of
        // each opening its own.
        val backlogSizes = backlog.map { it.size }.share()

        return delays.switchMapSingle { it }
            .withLatestFrom(
                backlogSizes.startWith(0), // lets a delay combine before the first backlog update
                batchSize
            ) { delayDuration: Long, initialSize: Int, sizes: BatchSize ->
                batchSizeFor(backlogSizes, delayDuration, initialSize, sizes)
            }.flatMapSingle { it }
    }

    private fun batchSizeFor(
        backlogSizes: Observable<Int>,
        delayDuration: Long,
        initialSize: Int,
        sizes: BatchSize
    ): Single<Int> {
        val targetSize = sizes.targetSize
        val maxSize = sizes.maxSize

        // backlog sizes of this batch, starting with the size known when the delay ended
        val backlogSizePerBatch = backlogSizes.startWith(initialSize)

        // A zero-length delay never counts as finished on its own; it has to go through one of the
        // timers or thresholds below.
        val finished = if (delayDuration > 0L && initialSize >= targetSize) Single.just(initialSize) else Single.never()

        val targetSizeReached = backlogSizePerBatch.atLeast(targetSize)
        val targetTimeReached = reducedDelay.zipWith(backlogSizePerBatch.atLeast(1)) { _: Long, size: Int -> size }
        // Once the target size or the reduced delay is reached, the backlog must stay unchanged
        // for minDelayMs before a batch is requested.
        val topOffTimer = Single.amb(listOf(targetSizeReached, targetTimeReached)).waitForBacklog(backlogSizePerBatch)

        val finishedTimer = backlogSizePerBatch.atLeast(1).flatMap { maxBatchTimer }

        val finishedMax = backlogSizePerBatch.atLeast(maxSize)

        // The first of the four sources to emit wins and the others are dropped; their values are
        // discarded in favour of maxSize.
        return Single.amb<Any>(listOf(finished, topOffTimer, finishedTimer, finishedMax)).map { maxSize }
    }

    // restarts the minimum delay on every backlog size and emits once it runs out
    private fun Single<Int>.waitForBacklog(backlog: Observable<Int>): Single<Int> {
        return flatMap {
            // switchMapSingle cancels the running timer on every new backlog size, so only a quiet
            // period of minDelayMs lets it emit.
            backlog.switchMapSingle { minDelay }
                .map { it.toInt() }
                .first(0)
        }
    }

    /**
     * If the stream completes without reaching min, this emits 0 instead of failing.
     */
    private fun Observable<Int>.atLeast(min: Int): Single<Int> = filter { it >= min }.first(0)
}
