/*
 * Publishes the framework's cast state as CastState values. The subject is seeded with the current
 * state when the monitor is built, and a listener registered in init pushes each mapped change.
 * New observers get the latest state at once; stop unregisters the listener.
 */
package com.veltavo.player.cast.state

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CastStateMonitor(
    private val castContext: CastContext
) {

    private val stateSubject =
        BehaviorSubject.createDefault(CastStateMapper.INSTANCE.toCastState(castContext.castState))
    private val stateListener = StateChangeListener()

    init {
        castContext.addCastStateListener(stateListener)
    }

    /**
     * Observe changes in [CastState].
     */
    fun observeStates(): Observable<CastState> {
        // hide keeps callers from casting the result back to the subject and pushing values.
        return stateSubject.hide()
    }

    fun stop() {
        castContext.removeCastStateListener(stateListener)
    }

    private inner class StateChangeListener : CastStateListener {
        override fun onCastStateChanged(castState: Int) {
            val state = CastStateMapper.INSTANCE.toCastState(castState)
            stateSubject.onNext(state)
        }
    }
}
