package com.veltavo.newCommons

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData class that only provides its update event to one Observer.
 */
@Deprecated("Use Kotlin Flows (i.e. SharedFlow)")
class SingleEventLiveData<T> : MutableLiveData<T> {

    /**
     * True while a value set through setValue has not been delivered yet.
     */
    private val pending = AtomicBoolean(false)

    /**
     * Maps each caller's observer to the wrapper registered for it.
     */
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    constructor() : super()

    // region Functions

    /**
     * Adds the given observer to the observers list within the lifespan of the given
     * owner. The events are dispatched on the main thread. If LiveData already has data
     * set, it will be delivered to the observer.
     * <p>
     * The observer will only receive events if the owner is in [Lifecycle.State.STARTED]
     * or [Lifecycle.State.RESUMED] state (active).
     * <p>
     * If the owner moves to the [Lifecycle.State.DESTROYED] state, the observer will
     * automatically be removed.
     * <p>
     * When data changes while the [owner] is not active, it will not receive any updates.
     * If it becomes active again, it will receive the last available data automatically.
     * <p>
     * LiveData keeps a strong reference to the observer and the owner as long as the
     * given LifecycleOwner is not destroyed. When it is destroyed, LiveData removes references
     * to the observer &amp; the owner.
     * <p>
     * If the given owner is already in [Lifecycle.State.DESTROYED] state, LiveData
     * ignores the call.
     * <p>
     * If the given owner, observer tuple is already in the list, the call is ignored.
     * If the observer is already in the list with another owner, LiveData throws an
     * [IllegalArgumentException].
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The check runs before the new observer is added, so it warns only from the second
        // registration on.
        if (hasObservers()) {
            Timber.i("Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        val wrapper = wrappers.getOrPut(observer) {
            Observer<T> { t ->
                if (pending.compareAndSet(true, false)) {
                    // compareAndSet clears the pending flag on the first delivery, so any other
                    // observer wrapper skips the same value.
                    observer.onChanged(t)
                }
            }
        }
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper == null) wrappers.values.removeAll { it === observer }
        if (wrapper != null) super.removeObserver(wrapper) else super.removeObserver(observer)
    }

    /**
     * Observes with a Kotlin function instead of an [Observer].
     */
    @MainThread
    fun observeSingle(owner: LifecycleOwner, observer: (T) -> Unit) = observe(owner, Observer { observer(it) })

    /**
     * Sets the value.
     *
     * @param value The new value
     */
    @MainThread
    override fun setValue(value: T?) {
        // Must be set before super.setValue, which dispatches synchronously to active observers.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Sets a null value.
     */
    @MainThread
    fun clear() = setValue(null)
    // endregion
}
