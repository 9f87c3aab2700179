package com.veltavo.videoplayer

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BehaviorStore<T>(initial: T? = null) {

    /**
     * With a non-null initial value, new subscribers receive it at once; otherwise they wait for
     * the first setValue.
     */
    private val subject = initial?.let { BehaviorSubject.createDefault(it) }
        ?: BehaviorSubject.create<T>()

    fun getObservable(): Observable<T> = subject

    fun setValue(newValue: T) = subject.onNext(newValue)

    /**
     * Null until a value has been set when no initial value was given.
     */
    fun getValue(): T? = subject.value
}
