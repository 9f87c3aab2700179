/*
 * Broadcasts emitted events through a PublishSubject to current subscribers only; a late
 * subscriber misses earlier events.
 */
package com.veltavo.videoplayer

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventSubject<T> {

    private val subject = PublishSubject.create<T>()

    val observable: Observable<T> get() = subject

    fun emit(event: T) = subject.onNext(event)
}
