/*
 * Forwards analytics payloads to the injected DiscoveryEventManager, and queues them until the
 * config stream has emitted. The constructor subscribes to config, advertising info and session ID
 * streams. The first config emission sets configLoaded and, if the app is in the foreground with a
 * start still pending, sends a session start. That start applies the stored connection type,
 * instance ID and advertising info, flushes the queue and records a start event. Lifecycle
 * callbacks track the foreground state, send Resume and Stop events, and dispose the subscriptions
 * on destroy.
 */
package com.veltavo.plus.analytics.services

import android.content.res.Configuration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.android.events.DiscoveryEvent
import com.veltavo.android.events.DiscoveryEventManager
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.SessionPayload
import com.veltavo.android.events.payloads.interfaces.IConsent
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import com.veltavo.plus.advertising.infrastructure.AdvertisingEventSource
import com.veltavo.plus.advertising.infrastructure.model.AdClientInfo
import com.veltavo.plus.analytics.repositories.AnalyticsPreferences
import com.veltavo.plus.analytics.repositories.ScreenTracker
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.events.session.infrastructure.SessionManager2
import com.veltavo.plus.launch.data.persistence.api.LaunchStatusStore
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import kotlin.math.max
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private typealias Orientation = DiscoveryEvent.Orientation

/**
 * Start type used when neither the terms-accepted flag nor the onboarding-shown flag is set.
 */
private val DEFAULT_START_TYPE = SessionPayload.Start.StartType.COLD

internal class DiscoveryEventTrackerImpl(
    advertisingIdObserver: AdvertisingEventSource,
    configCache: ConfigCacheImpl,
    sessionIdProvider: SessionManager2,
    private val launchStateDataSource: LaunchStatusStore,
    private val screenInfoRepository: ScreenTracker
) : AnalyticsService, LifecycleObserver, KoinComponent {

    private val eventManager by inject<DiscoveryEventManager>()
    private val sessionState by lazy { eventManager.currentSessionState }
    /**
     * While true, onResume sends no Resume event; sendSessionStart clears it, and
     * setTrackingEnabled overwrites it directly.
     */
    private var startPending = true
    val isStartPending: Boolean
        get() = startPending
    /**
     * Reset on every ON_START and read by sendSessionStart to compute the play time sent with the
     * Start event.
     */
    private var sessionStartTime: Long = System.currentTimeMillis()
    private val disposables = CompositeDisposable()
    /**
     * Filled by trackEvent while config has not loaded, and drained in insertion order by
     * sendSessionStart.
     */
    private val pendingPayloads = mutableListOf<IDiscoveryPayload>()
    /**
     * A BehaviorSubject replays the latest session ID to each new subscriber of
     * observeConnectionEvents.
     */
    private val sessionIdSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val sessionRepository by inject<AnalyticsPreferences>()
    private var connectionType: ClientAttributes.ConnectionType? = null
    private var advertisingInfo: AdClientInfo? = null
    private var configLoaded = false
    /**
     * Set by ON_START and cleared by ON_STOP; onConfigLoaded sends a session start only while this
     * is true.
     */
    var foreground: Boolean = false

    init {
        // Each config emission calls onConfigLoaded, not only the first one.
        configCache.configObservable.subscribe { onConfigLoaded() }.addTo(disposables)
        advertisingIdObserver.events.subscribe(::onAdvertisingInfo).addTo(disposables)
        sessionIdProvider.sessionIdObservable.subscribe(::onSessionId).addTo(disposables)
    }

    override fun observeConnectionEvents() =
        sessionIdSubject as Observable<String>

    /**
     * The value is stored even before config loads, so sendSessionStart can apply it later.
     */
    override fun setConnectionType(connectionType: ClientAttributes.ConnectionType) {
        this.connectionType = connectionType
        if (configLoaded) {
            eventManager.setConnectionType(connectionType)
        }
    }

    override fun setTrackingEnabled(enabled: Boolean) {
        startPending = enabled
    }

    override fun setConsents(consents: List<IConsent>) {
        eventManager.setConsents(consents)
    }

    /**
     * Before config loads, the payload is queued whatever the value of immediate. After it loads,
     * the current screen's tracking code and orientation are copied onto the manager before the
     * payload is sent.
     */
    override fun trackEvent(payload: IDiscoveryPayload, immediate: Boolean) {
        if (configLoaded) {
            eventManager.trackingCode = screenInfoRepository.screenEvent.trackingCode
            screenInfoRepository.screenEvent.orientation?.let {
                eventManager.orientation = it.toOrientation()
            }
            if (immediate) {
                eventManager.immediate(payload)
            } else {
                eventManager.track(payload)
            }
        } else {
            // Queued payloads are later sent with track, so an immediate request made before
            // config load is not sent immediately.
            pendingPayloads.add(payload)
        }
    }

    /**
     * Updates the advertising information that will be attached to the event when it's sent.
     */
    private fun applyStoredAdvertisingInfo() {
        advertisingInfo?.let {
            applyAdvertisingInfo(it)
        }
    }

    /**
     * The advertising ID is withheld when limit ad tracking is on. Before config loads, nothing
     * reaches the manager, and onAdvertisingInfo's stored copy is applied at session start
     * instead.
     */
    fun applyAdvertisingInfo(advertisingInfo: AdClientInfo) {
        val advertisingId =
            if (advertisingInfo.isLimitAdTrackingEnabled)
                ""
            else
                advertisingInfo.advertisingId

        if (configLoaded) {
            eventManager.setAdvertisingId(advertisingId)
            eventManager.setLimitAdTracking(advertisingInfo.isLimitAdTrackingEnabled)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Stop is requested as immediate, but it is still queued if config has not loaded.
        trackEvent(SessionPayload.Stop(), true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        applyInstanceId()

        // Resume is sent only after a session start has cleared startPending.
        if (!isStartPending) {
            trackEvent(
                SessionPayload.Resume().setAttributionDetails(
                    SessionPayload.AttributionDetails(source = screenInfoRepository.screenEvent.attributionKeyword)
                )
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        sessionStartTime = System.currentTimeMillis()
        foreground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        foreground = false
    }

    /**
     * Get & set the applications instance ID
     */
    private fun applyInstanceId() {
        if (configLoaded) {
            try {
                // FirebaseInstanceId.getInstance throws IllegalStateException when Firebase is not
                // initialised; the fallback is a client ID persisted in preferences.
                eventManager.setId(FirebaseInstanceId.getInstance().id)
            } catch (e: IllegalStateException) {
                eventManager.setId(getOrCreateSessionId())
            }
        }
    }

    /**
     * Check preferences for existing session id, create/store/return one if none exist.
     */
    private fun getOrCreateSessionId(): String {
        val sessionId = sessionRepository.clientId

        // A null or empty stored ID counts as missing, so a new random UUID is generated and
        // saved.
        return if (sessionId.isNullOrEmpty()) {
            UUID.randomUUID().toString().also {
                sessionRepository.clientId = it
            }
        } else {
            sessionId
        }
    }

    /**
     * Synchronized serialises concurrent session starts on this instance.
     */
    @Synchronized
    private fun sendSessionStart() {
        connectionType?.let {
            eventManager.setConnectionType(it)
        }
        applyInstanceId()
        applyStoredAdvertisingInfo()

        // Queued payloads go out in order, before the Start event.
        while (pendingPayloads.isNotEmpty()) {
            eventManager.track(pendingPayloads.removeAt(0))
        }
        // For example, a start at 1000 ms with now at 4500 ms gives 3500; a negative difference is
        // clamped to 0.
        val playTime = max((System.currentTimeMillis() - sessionStartTime).toInt(), 0)
        when {
            // If terms were accepted, a FIRST start is sent and the onboarding flag is cleared. If
            // only the onboarding flag is set, no Start is sent and the terms flag is cleared.
            // Otherwise a COLD start is sent.
            launchStateDataSource.isTermsAccepted -> {
                trackEvent(
                    SessionPayload.Start(SessionPayload.Start.StartType.FIRST, playTime)
                        .setAttributionDetails(
                            SessionPayload.AttributionDetails(source = screenInfoRepository.screenEvent.attributionKeyword)
                        )
                )
                launchStateDataSource.isOnboardingShown = false
            }
            launchStateDataSource.isOnboardingShown -> {
                launchStateDataSource.isTermsAccepted = false
            }
            else -> {
                trackEvent(
                    SessionPayload.Start(DEFAULT_START_TYPE, playTime)
                        .setAttributionDetails(
                            SessionPayload.AttributionDetails(source = screenInfoRepository.screenEvent.attributionKeyword)
                        )
                )
            }
        }
        // Marks the start as done, so later resumes send Resume events.
        setTrackingEnabled(false)
    }

    private fun onAdvertisingInfo(advertisingInfo: AdClientInfo) {
        this.advertisingInfo = advertisingInfo
        applyAdvertisingInfo(advertisingInfo)
    }

    private fun onConfigLoaded() {
        configLoaded = true
        // If the app is in the background or no start is pending, the config load only marks
        // configLoaded.
        if (foreground && startPending) {
            sendSessionStart()
        }
    }

    private fun onSessionId(sessionId: String) {
        sessionIdSubject.onNext(sessionId)
    }

    /**
     * Convert an integer (like Configuration.orientation (or any of the ORIENTATION_* variants))
     * to the Orientation enum
     */
    private fun Int.toOrientation(): Orientation = if (this == Configuration.ORIENTATION_LANDSCAPE) Orientation.LANDSCAPE else Orientation.PORTRAIT

    companion object
}
