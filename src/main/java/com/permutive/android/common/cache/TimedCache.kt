package com.permutive.android.common.cache

import java.util.concurrent.TimeUnit

/** Holds one value for [duration] after it was put; after that it holds none. */
class TimedCache<T : Any>(
    duration: Long,
    unit: TimeUnit,
    private val getCurrentTimeMillis: () -> Long
) {
    private val durationMillis = unit.toMillis(duration)
    private var value: T? = null
    private var storedAtMillis = 0L

    @Synchronized
    fun get(): T? = value?.takeIf { getCurrentTimeMillis() - storedAtMillis < durationMillis }

    @Synchronized
    fun put(newValue: T) {
        value = newValue
        storedAtMillis = getCurrentTimeMillis()
    }
}
