/*
 * Holds a latest value in a BehaviorSubject, so new subscribers receive the current value first;
 * setting value emits to all subscribers.
 */
package com.veltavo.videoplayer

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BehaviorStore<T>(initial: T? = null) {

    /**
     * The subject is seeded only for a non-null initial; otherwise value reads null until the
     * first set.
     */
    private val subject = initial?.let { BehaviorSubject.createDefault(it) }
        ?: BehaviorSubject.create<T>()

    val observable: Observable<T> get() = subject

    var value: T?
        get() = subject.value
        set(newValue) = subject.onNext(newValue!!)
}
