package com.veltavo.adtech.welredor.adapter

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.welredor.module.WelredorDataProvider
import com.veltavo.adtech.welredor.module.WelredorModuleOutputEvent
import com.welredor.android.EventProperties
import com.welredor.android.Welredor
import com.welredor.android.TrackingSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Adapts the Welredor SDK to WelredorDataProvider: output events pushed into moduleOutputEvents
 * start sessions or are tracked against the active session.
 */
internal class WelredorModuleAdapter(
    private val welredor: Welredor,
    private val builder: EventProperties.Builder = EventProperties.Builder()
) : WelredorDataProvider {

    private val outputEvents: PublishSubject<WelredorModuleOutputEvent> =
        PublishSubject.create()

    private var activeSession: TrackingSession? = null

    private val disposables = CompositeDisposable()

    /**
     * Subscribes to its own subject, so events published on moduleOutputEvents are handled by this
     * adapter as well as by any other subscribers.
     */
    init {
        moduleOutputEvents
            .subscribe { onModuleOutputEvent(it) }
            .addTo(disposables)
    }

    override fun getModuleOutputEvents(): PublishSubject<WelredorModuleOutputEvent> = outputEvents

    override fun setUserId(identity: String) {
        welredor.setIdentity(identity)
    }

    override fun getCohortIds(): List<Int>? = welredor.currentSegments

    private fun onModuleOutputEvent(outputEvent: WelredorModuleOutputEvent) {
        when (outputEvent) {
            is WelredorModuleOutputEvent.SessionDurationEvent -> startSession(outputEvent.duration)
            is WelredorModuleOutputEvent.WelredorEvent -> trackEvent(
                outputEvent.name.value,
                outputEvent.properties
            )
        }
    }

    private fun startSession(duration: Duration) {
        // A new session replaces activeSession after stopping the previous one.
        stopSession()
        activeSession = TrackingSession.start(welredor, duration.milliseconds)
    }

    private fun stopSession() {
        activeSession?.stop()
        activeSession = null
    }

    /**
     * Events arriving before any SessionDurationEvent, or after release, are dropped because
     * activeSession is null. The shared builder is reused, so properties set by earlier events
     * stay on it.
     */
    private fun trackEvent(name: String, properties: Map<String, Any>) {
        activeSession?.track(
            name,
            addProperties(builder, properties).build()
        )
    }

    /**
     * Stops the session only; the subscription in disposables stays in place.
     */
    override fun release() {
        stopSession()
    }
}
