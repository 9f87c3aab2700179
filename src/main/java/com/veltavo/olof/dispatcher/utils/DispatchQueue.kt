/*
 * Keeps dispatches in one FIFO list per priority key, with the keys sorted in ascending order and
 * priority 0 present from the start. enqueue appends to a level, the push methods insert at its
 * front, and the two take methods drain levels from the smallest or the largest key.
 */
package com.veltavo.olof.dispatcher.utils

import com.veltavo.olof.dispatcher.Dispatch
import java.util.LinkedList
import java.util.SortedMap

internal class DispatchQueue {
    private val store: SortedMap<Int, LinkedList<Dispatch>> = sortedMapOf(0 to LinkedList<Dispatch>())

    fun enqueue(dispatch: Dispatch) {
        queueFor(store, dispatch.priority).add(dispatch)
    }

    fun pushFront(dispatch: Dispatch) {
        queueFor(store, dispatch.priority).addFirst(dispatch)
    }

    fun pushAllFront(dispatches: List<Dispatch>) {
        // Pushing in reverse keeps the list's order at the front; [a, b] pushes b and then a, so
        // the level starts with a, b.
        dispatches.reversed().forEach(::pushFront)
    }

    private fun queueFor(map: SortedMap<Int, LinkedList<Dispatch>>, priority: Int): LinkedList<Dispatch> {
        // A level is created on first use and is never removed, so empty levels stay and are
        // skipped when taking.
        return map.getOrPut(priority, { LinkedList() })
    }

    fun size(): Int {
        return store.values.sumBy { it.size }
    }

    fun takeHighestPriority(count: Int): List<Dispatch> {
        val accumulator = mutableListOf<Dispatch>()

        for (level in store.values) {
            // remove() takes from each level's head, so every level is drained in FIFO order.
            while (accumulator.size < count && level.isNotEmpty()) {
                accumulator += level.remove()
            }
            if (accumulator.size == count) {
                break
            }
        }
        // The result is shorter than count when the queue runs out, and it is empty when count is
        // 0 or negative.
        return accumulator.toList()
    }

    fun takeLowestPriority(count: Int): List<Dispatch> {
        val accumulator = mutableListOf<Dispatch>()

        // This walks the keys from largest to smallest but still takes from the head of each
        // level.
        for (level in store.values.reversed()) {
            while (accumulator.size < count && level.isNotEmpty()) {
                accumulator += level.remove()
            }
            if (accumulator.size == count) {
                break
            }
        }
        return accumulator.toList()
    }
}
