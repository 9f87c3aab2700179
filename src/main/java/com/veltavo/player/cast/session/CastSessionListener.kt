/*
 * Turns the Cast framework's session callbacks into an Rx stream: each SessionManagerListener
 * callback pushes one CastSessionEvent to the subject behind getEvents, and CastSessionTracker
 * re-publishes that stream. The class also keeps the playback state captured when a session is
 * ending, or is suspended for some reasons, so the Ended event can report what was playing.
 */
package com.veltavo.player.cast.session

import com.veltavo.player.cast.data.CastPlaybackState
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CastSessionListener : SessionManagerListener<CastSession> {

    /**
     * A PublishSubject, so subscribers see only events emitted after they subscribe.
     */
    private val events = PublishSubject.create<CastSessionEvent>()
    fun getEvents(): Observable<CastSessionEvent> = events

    /**
     * Null unless captured; onSessionEnded falls back to IdleState when it is null and then clears
     * it.
     */
    private var resumeState: CastPlaybackState? = null

    override fun onSessionEnded(session: CastSession, error: Int) {
        events.onNext(CastSessionEvent.Ended(resumeState ?: CastPlaybackState.IdleState))
        resumeState = null
    }

    override fun onSessionEnding(session: CastSession) {
        // Captured before Ending is emitted, and it replaces any state saved on suspend.
        resumeState = session.toDataState()
        events.onNext(CastSessionEvent.Ending)
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        events.onNext(CastSessionEvent.ResumeFailed)
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        events.onNext(CastSessionEvent.Resumed)
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        events.onNext(CastSessionEvent.Resuming)
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        events.onNext(CastSessionEvent.StartFailed)
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        // A null device gives an empty name.
        events.onNext(CastSessionEvent.Started(session.castDevice?.friendlyName.orEmpty()))
    }

    override fun onSessionStarting(session: CastSession) {
        events.onNext(CastSessionEvent.Starting)
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
        // remember the playback state for suspend reasons 1 and 2
        if (reason == 1 || reason == 2) {
            resumeState = session.toDataState()
        }
        events.onNext(CastSessionEvent.Suspended)
    }
}
