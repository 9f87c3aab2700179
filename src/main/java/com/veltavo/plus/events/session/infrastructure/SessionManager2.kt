/*
 * Holds the current session id in a BehaviorSubject. idChanged logs and pushes each new id, and
 * subscribers to sessionIdObservable get the latest id first.
 */
package com.veltavo.plus.events.session.infrastructure

import com.veltavo.android.events.SessionStateUpdater
import io.reactivex.Observable

class SessionManager2 : SessionStateUpdater {
    private val sessionIdSubject = io.reactivex.subjects.BehaviorSubject.create<String>()

    val sessionIdObservable: Observable<String>
        get() = sessionIdSubject

    override fun idChanged(id: String) {
        timber.log.Timber.tag("Events").d("updating session id to $id")
        sessionIdSubject.onNext(id)
    }

    companion object
}
