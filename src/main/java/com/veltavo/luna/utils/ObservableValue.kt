package com.veltavo.luna.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Forwards each set value at most once to every registered observer through one internal
 * dispatcher.
 */
internal class ObservableValue<T> : LiveData<T>() {
    private val pending = AtomicBoolean(false)
    private val observers = mutableSetOf<Observer<in T>>()
    private val dispatcher = Observer<T> { dispatchValue(it) }

    private fun dispatchValue(value: T) {
        // Clearing the flag here stops a value that LiveData replays on re-activation from
        // reaching observers again.
        if (pending.compareAndSet(true, false)) {
            observers.forEach { it.onChanged(value) }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        observers.add(observer)
        // Observers are kept here, never handed to LiveData; only the dispatcher is bound to an
        // owner, once (LiveData refuses one observer under a second owner).
        if (!hasObservers()) {
            super.observe(owner, dispatcher)
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
        super.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        observers.clear()
        super.removeObservers(owner)
    }

    @MainThread
    public override fun setValue(value: T) {
        // The flag must be set first because setValue dispatches synchronously to active
        // observers.
        pending.set(true)
        super.setValue(value)
    }
}
