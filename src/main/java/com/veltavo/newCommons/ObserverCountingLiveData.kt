/*
 * MutableLiveData that tallies registrations: each observe or observeForever call adds one, and
 * each removeObserver call subtracts one and then runs onObserverRemoved with that observer.
 */
package com.veltavo.newCommons

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class ObserverCountingLiveData<T> : MutableLiveData<T> {

    var observerCount: Int = 0
        private set

    constructor() : super()

    /**
     * Defaults to a no-op; also runs for removals LiveData makes itself when an owner is
     * destroyed.
     */
    var onObserverRemoved: (Observer<in T>) -> Unit = {}

    // region Functions

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
        observerCount++
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(observer)
        observerCount++
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        observerCount--
        onObserverRemoved(observer)
    }
    // endregion
}
