/*
 * Registers the CastSessionListener with the SessionManager and re-publishes its events on its own
 * subject. When start finds a session that is already connected, it also emits Connected. start
 * calls stop first, so repeated starts do not register the listener twice or leave an old
 * subscription running; release does the same as stop.
 */
package com.veltavo.player.cast.session

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class CastSessionTracker(
    private val sessionManager: SessionManager,
    private val castSessionEventListener: CastSessionListener
) {

    private val events = PublishSubject.create<CastSessionEvent>()
    fun getEvents(): Observable<CastSessionEvent> = events

    private var subscription: Disposable? = null

    fun start() {
        stop()
        sessionManager.addSessionManagerListener(
            castSessionEventListener,
            CastSession::class.java
        )

        subscription = castSessionEventListener.getEvents()
            .subscribe { event -> emitEvent(event) }

        // Emitted after subscribing, and only observers already attached to events receive it,
        // because a PublishSubject does not replay.
        if (sessionManager.currentCastSession?.isConnected == true) {
            events.onNext(CastSessionEvent.Connected)
        }
    }

    fun release() {
        stop()
    }

    fun stop() {
        subscription?.dispose()
        sessionManager.removeSessionManagerListener(
            castSessionEventListener,
            CastSession::class.java
        )
    }

    private fun emitEvent(event: CastSessionEvent) {
        events.onNext(event)
    }
}
