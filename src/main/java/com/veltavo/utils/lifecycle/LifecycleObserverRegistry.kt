package com.veltavo.utils.lifecycle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.LinkedList

/**
 * Holds lifecycle observers so they can be attached to a [LifecycleOwner] that exists
 * only after the observers were created, e.g. when they come from dependency injection.
 *
 * Observers added with [addObserver] before [attach] are registered when [attach] is called;
 * observers added after [attach] are registered with the current owner right away.
 *
 * [clear] removes all observers from the owner and forgets the owner and the observers.
 */
internal object LifecycleObserverRegistry {
    private var owner: LifecycleOwner? = null
    private val observers: MutableList<LifecycleObserver> = LinkedList()

    /**
     * Preferrably these will be called prior to [attach] but it will work
     * if operated postfacto
     */
    fun addObserver(lifecycleObserver: LifecycleObserver) {
        // With an owner already present, the observer is registered right away and also stored so
        // a later attach or clear covers it.
        owner?.lifecycle?.addObserver(lifecycleObserver)
        observers.add(lifecycleObserver)
    }

    /**
     * Detaches observers from the current owner, then forgets the owner and empties the list
     */
    fun clear() {
        // Observers are removed from the old owner before it is forgotten; otherwise they would
        // stay registered there.
        observers.forEach { owner?.lifecycle?.removeObserver(it) }
        owner = null
        observers.clear()
    }

    /**
     * The set of currently stored registrations are registered to the lifecycle maintainer,
     * preferrably at the start of the Activity's lifecycle
     */
    fun attach(lifecycleOwner: LifecycleOwner) {
        // Calling attach again replaces the owner without detaching observers from the previous
        // one, so they can end up registered with both.
        this.owner = lifecycleOwner
        observers.forEach {
            lifecycleOwner.lifecycle.addObserver(it)
        }
    }
}
