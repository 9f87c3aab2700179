/*
 * Replayable Unit signal: once signal runs, hasValue turns true and each new observer receives the
 * latest signal at once.
 */
package com.veltavo.luna.data.state

import io.reactivex.Observable

class StateSubject {
    private val subject: io.reactivex.subjects.BehaviorSubject<Unit> = io.reactivex.subjects.BehaviorSubject.create<Unit>()

    fun hasValue() = subject.value != null

    fun observe(): Observable<Unit> = subject

    fun signal() {
        subject.onNext(Unit)
    }
}
