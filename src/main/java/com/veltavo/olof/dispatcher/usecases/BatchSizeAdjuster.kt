/*
 * Keeps a running batch size, seeded with maxMaxBatchSize, and moves it with each sent batch and
 * its response code. scan emits the seed first, then a new size after every result. Each size goes
 * out both capped at maxBatchSize and uncapped.
 */
package com.veltavo.olof.dispatcher.usecases

import com.veltavo.olof.api.LaaSResponseCode
import com.veltavo.olof.dispatcher.BatchSizeProvider
import com.veltavo.olof.dispatcher.BatchSizeProvider.BatchSize
import com.veltavo.olof.dispatcher.Dispatch
import io.reactivex.Observable
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

internal class BatchSizeAdjuster(
    private val maxBatchSize: Int,
    private val maxMaxBatchSize: Int,
    private val minBatchSize: Int
) : BatchSizeProvider {

    override fun computeBatchSizes(upstream: Observable<Pair<List<Dispatch>, LaaSResponseCode>>): Observable<BatchSize> =
        upstream.batchSizeHistory().map { maxSize -> maxSize.toBatchSize() }

    // Helper functions

    private fun Observable<Pair<List<Dispatch>, LaaSResponseCode>>.batchSizeHistory(): Observable<Int> =
        scan(maxMaxBatchSize, ::adjustBatchSize)

    private fun adjustBatchSize(batchSize: Int, pair: Pair<List<Dispatch>, LaaSResponseCode>): Int {
        val (batch, response) = pair
        return when (response) {
            // Halves the size of the rejected batch, rounded up, but not below minBatchSize. For
            // example, 25 items give 13. The current size is ignored here.
            LaaSResponseCode.SIZE_LIMITED -> max(ceil(batch.size / 2.0).toInt(), minBatchSize)
            LaaSResponseCode.SUCCESS -> when {
                batchSize >= maxMaxBatchSize -> batchSize
                // Grows only when the batch used the full size. Growth is by 10% rounded up, so 15
                // becomes 17, and it never passes maxMaxBatchSize.
                batch.size >= batchSize -> min(ceil(batchSize * 1.1).toInt(), maxMaxBatchSize)
                else -> batchSize
            }
            else -> batchSize
        }
    }

    /**
     * Wraps the size capped at maxBatchSize together with the uncapped size.
     */
    private fun Int.toBatchSize() = BatchSize(min(this, maxBatchSize), this)
}
