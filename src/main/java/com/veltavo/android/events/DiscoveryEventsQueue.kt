/*
 * Holds pending events in insertion order and hands them out in batches no larger than the bundle
 * limit. A read-write lock wraps the synchronized list so that compound steps, such as copying a
 * batch and removing it, happen as one unit against the other locked calls. Writers take the write
 * lock and readers the read lock.
 */
package com.veltavo.android.events

import com.veltavo.android.events.interfaces.IDiscoveryEventQueue
import java.util.Collections
import java.util.concurrent.locks.ReentrantReadWriteLock

class DiscoveryEventsQueue(private val _bundleLimit: Int) : IDiscoveryEventQueue {
    private val _primaryQueue: MutableList<DiscoveryEvent> =
        Collections.synchronizedList(ArrayList<DiscoveryEvent>(DEFAULT_QUEUE_LIMIT))
    private val lock = ReentrantReadWriteLock()

    override fun add(event: DiscoveryEvent?) {
        // Null events are ignored.
        event?: return
        try {
            lock.writeLock().lock()
            _primaryQueue.add(event)
        } finally {
            // The guard avoids unlocking a write lock this thread does not hold.
            if (lock.isWriteLockedByCurrentThread)
                lock.writeLock().unlock()
        }
    }

    override fun clear() {
        try {
            lock.writeLock().lock()
            _primaryQueue.clear()
        } finally {
            if (lock.isWriteLockedByCurrentThread)
                lock.writeLock().unlock()
        }
    }

    override fun contains(event: DiscoveryEvent): Boolean {
        try {
            lock.readLock().lock()
            return _primaryQueue.contains(event)
        } finally {
            lock.readLock().unlock()
        }
    }

    override fun get(): DiscoveryEvent {
        try {
            lock.readLock().lock()
            // Returns the newest event; an empty queue makes the index -1 and throws.
            return _primaryQueue[_primaryQueue.size - 1]
        } finally {
            lock.readLock().unlock()
        }
    }

    override fun getList(): MutableList<DiscoveryEvent> {
        try {
            if (size() == 0) {
                mutableListOf<DiscoveryEvent>()
            }
            //handle bundle limit
            lock.writeLock().lock()
            // Takes the oldest events up to the bundle limit: with limit 10, 4 queued returns all
            // 4, and 15 queued returns the first 10 and leaves 5.
            val tempQueue = if (_primaryQueue.size < _bundleLimit) {
                Collections.synchronizedList(
                    _primaryQueue.subList(0, _primaryQueue.size).toMutableList()
                )
            } else {
                Collections.synchronizedList(
                    _primaryQueue.subList(0, _bundleLimit).toMutableList()
                )
            }

            // Removal is by equality, not by position.
            _primaryQueue.removeAll(tempQueue)

            return tempQueue
        } finally {
            if (lock.isWriteLockedByCurrentThread)
                lock.writeLock().unlock()
        }
    }

    fun pop(): DiscoveryEvent {
        try {
            lock.writeLock().lock()
            // Removes and returns the newest event; an empty queue throws NoSuchElementException.
            return _primaryQueue.removeLast()
        } finally {
            if (lock.isWriteLockedByCurrentThread)
                lock.writeLock().unlock()
        }
    }

    override fun size(): Int {
        try {
            lock.readLock().lock()
            return _primaryQueue.size
        } finally {
            lock.readLock().unlock()
        }
    }

    companion object {
        const val DEFAULT_QUEUE_LIMIT: Int = 1000
    }
}
