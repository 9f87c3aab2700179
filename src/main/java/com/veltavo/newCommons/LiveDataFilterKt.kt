package com.veltavo.newCommons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Values that fail the predicate are dropped, so observers keep the last accepted value.
 */
fun <T: Any?> LiveData<T>.filter(func: (T) -> Boolean): LiveData<T> {
    // Create a livedata that will push through our filter
    return MediatorLiveData<T>().apply {
        // Add this LiveData as a source and forward only the values that pass the filter
        addSource(this@filter) {
            if (func(it)) {
                // The mediator only receives source values while it has active observers.
                value = it
            }
        }
    }
}
