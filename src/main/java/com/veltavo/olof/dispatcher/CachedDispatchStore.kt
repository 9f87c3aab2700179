/*
 * Adapts a DispatchQueue to EventStore. Each operation is wrapped in a Single that runs the queue
 * change when subscribed and reports the queue size afterwards.
 */
package com.veltavo.olof.dispatcher

import com.veltavo.olof.dispatcher.utils.DispatchQueue
import io.reactivex.Single

internal class CachedDispatchStore(private val cache: DispatchQueue) : EventStore {
  override fun fetchBatch(batchSize: Int): Single<Pair<List<Dispatch>, Int>> =
      Single.fromCallable { cache.takeHighestPriority(batchSize) to cache.size() }

  override fun insertAll(dispatches: List<Dispatch>): Single<Int> =
      Single.fromCallable {
        // Dispatches passed in here are pushed onto the front of the queue, not enqueued at the
        // back.
        cache.pushAllFront(dispatches)
        cache.size()
      }

  override fun insert(dispatch: Dispatch): Single<Int> =
      Single.fromCallable {
        cache.enqueue(dispatch)
        cache.size()
      }

  override fun drop(count: Int): Single<Pair<Int, Int>> =
      Single.fromCallable {
        val removed = cache.takeLowestPriority(count)
        val size = cache.size()
        // Reports the number of dispatches actually removed, which is not necessarily count,
        // paired with the size that remains.
        removed.size to size
      }
}
