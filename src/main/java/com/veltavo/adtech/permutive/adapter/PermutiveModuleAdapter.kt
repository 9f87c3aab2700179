/*
 * Adapts a Permutive SDK instance to PermutiveDataProvider. A subscription to moduleOutputEvents,
 * made at construction, handles each output event: a session-duration event starts a new
 * TrackingSession, and a Permutive event is tracked on the current session. User identity and
 * current segments pass straight to the SDK, and release stops the active session.
 */
package com.veltavo.adtech.permutive.adapter

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.permutive.module.PermutiveDataProvider
import com.veltavo.adtech.permutive.module.PermutiveModuleOutputEvent
import com.permutive.android.EventProperties
import com.permutive.android.Permutive
import com.permutive.android.TrackingSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

internal class PermutiveModuleAdapter(
    private val permutive: Permutive,
) : PermutiveDataProvider {

    private val outputEvents: PublishSubject<PermutiveModuleOutputEvent> =
        PublishSubject.create()

    /**
     * This is null until the first session-duration event and again after stopSession; at most one
     * session is held, because startSession stops the old one first.
     */
    private var activeSession: TrackingSession? = null

    private val disposables = CompositeDisposable()

    init {
        moduleOutputEvents
            .subscribe { onModuleOutputEvent(it) }
            .addTo(disposables)
    }

    override fun getModuleOutputEvents(): PublishSubject<PermutiveModuleOutputEvent> = outputEvents

    override fun setUserId(identity: String) {
        permutive.setIdentity(identity)
    }

    override fun getCohortIds(): List<Int>? = permutive.currentSegments

    private fun onModuleOutputEvent(outputEvent: PermutiveModuleOutputEvent) {
        // The when handles the two output event kinds; a SessionDurationEvent must come before
        // PermutiveEvents can be tracked.
        when (outputEvent) {
            is PermutiveModuleOutputEvent.SessionDurationEvent -> startSession(outputEvent.duration)
            is PermutiveModuleOutputEvent.PermutiveEvent -> trackEvent(
                outputEvent.name.value,
                outputEvent.properties
            )
        }
    }

    private fun startSession(duration: Duration) {
        // A new session replaces activeSession after stopping the previous one.
        stopSession()
        activeSession = TrackingSession.start(permutive, duration.milliseconds)
    }

    private fun stopSession() {
        // The ?. makes this a no-op when no session exists, so startSession can always call it
        // first.
        activeSession?.stop()
        activeSession = null
    }

    /**
     * Events arriving before any SessionDurationEvent, or after release, are dropped because
     * activeSession is null.
     */
    private fun trackEvent(name: String, properties: Map<String, Any>) {
        activeSession?.track(
            name,
            addProperties(EventProperties.Builder(), properties).build()
        )
    }

    override fun release() {
        stopSession()
    }
}
