/*
 * Forwards analytics payloads to a DiscoveryEventManager and ties session events to a lifecycle.
 * At construction it subscribes to config updates, advertising info and session ids. It passes the
 * app version and advertising id to the manager and relays session ids to a subject that
 * getSessionIdObservable returns. Each trackPayload call copies the current screen's tracking code
 * and orientation into the manager, then sends the payload through immediate or track. ON_PAUSE
 * sends a session stop, ON_RESUME sets the client id and may send a resume, and ON_DESTROY
 * disposes the disposables holder.
 */
package com.veltavo.plus.analytics.service

import analytics.DiscoveryEventTracker
import androidx.appcompat.widget.j_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.android.events.DiscoveryEvent
import com.veltavo.android.events.DiscoveryEventManager
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.SessionPayload
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import com.veltavo.plus.ui.components.utils.AdvertisingIdUtils
import com.google.firebase.iid.FirebaseInstanceId
import config.ConfigCache
import di.DiComponent
import java.util.UUID
import prefs.LaunchPrefsHolder
import prefs.LaunchSharedPreferences
import screen.ScreenInfoRepository
import session.SessionIdProvider

class DiscoveryEventTrackerImpl constructor(
    advertisingIdUtils: AdvertisingIdUtils,
    configCache: ConfigCache,
    sessionIdProvider: SessionIdProvider,
    private val manager: DiscoveryEventManager,
    private val launchSharedPreferences: LaunchSharedPreferences,
    private val screenInfoRepository: ScreenInfoRepository
) : DiscoveryEventTracker,
    LifecycleObserver,
    DiComponent {

    /**
     * Starts true and only setSessionActive changes it; onResume sends a Resume payload only while
     * it is false.
     */
    private var sessionActive = true

    /**
     * True between ON_START and ON_STOP.
     */
    var isStarted = false
    /**
     * Milliseconds since the epoch, set at construction and reset on every ON_START.
     */
    var sessionStartTime: Long = 0L
    private val disposables = io.reactivex.disposables.a_2(0)
    var pendingPayloads: MutableList<IDiscoveryPayload> = ArrayList()
    private val sessionIdSubject = io.reactivex.subjects.a_2<String>()

    // The scope is taken when the tracker is built, the holder is resolved on first use
    private val clientIdPrefs: LaunchPrefsHolder by getKoin().rootScope.let { scope ->
        lazy { scope.get<LaunchPrefsHolder>(LaunchPrefsHolder::class, null, null) }
    }

    /**
     * Property initialisers run in declaration order before init, so this subscription exists
     * before init runs.
     */
    private val configSubscription = configCache.configUpdates
        .subscribe {
            manager.setApplicationVersion(it.appVersion)
        }

    private val advertisingIdSubscription = advertisingIdUtils.advertisingInfo
        .subscribe {
            manager.setAdvertisingId(it)
        }

    init {

        sessionStartTime = System.currentTimeMillis()
        j_2.a(this.configSubscription, disposables)
        j_2.a(this.advertisingIdSubscription, disposables)
        j_2.a(
            sessionIdProvider.sessionIds
                .subscribe {
                    sessionIdSubject.onNext(it)
                },
            disposables
        )
    }

    override fun trackPayload(payload: IDiscoveryPayload, isImmediate: Boolean) {
        // Screen context is refreshed on every call, so each payload carries the screen current at
        // send time.
        manager.setTrackingCode(screenInfoRepository.currentScreen().trackingCode)
        screenInfoRepository.currentScreen().orientation?.let {
            // An orientation value of 2 maps to landscape and any other value to portrait; with no
            // orientation, the manager keeps whatever it had.
            val orientation = when (it.toInt()) {
                2 -> DiscoveryEvent.Orientation.LANDSCAPE
                else -> DiscoveryEvent.Orientation.PORTRAIT
            }
            manager.setOrientation(orientation)
        }
        if (isImmediate) {
            manager.immediate(payload)
        } else {
            manager.track(payload)
        }
    }

    override fun setSessionActive(active: Boolean) {
        this.sessionActive = active
    }

    override fun setConnectionType(connectionType: ClientAttributes.ConnectionType) {
        manager.setConnectionType(connectionType)
    }

    override fun getSessionIdObservable(): io.reactivex.p_2<String> = sessionIdSubject

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Each pause sends a Stop, whatever sessionActive holds.
        trackPayload(SessionPayload.Stop(), isImmediate = true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The client id is set on every resume, before any Resume payload is tracked.
        resolveClientId()
        // resume the session when it isn't active
        if (!sessionActive) {
            // No isImmediate is passed, so the default declared on the DiscoveryEventTracker
            // interface applies.
            trackPayload(SessionPayload.Resume())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        sessionStartTime = System.currentTimeMillis()
        isStarted = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        isStarted = false
    }

    private fun resolveClientId() {
        try {
            // The id comes from Firebase first; an IllegalStateException there switches to the
            // stored id.
            manager.setId(FirebaseInstanceId.g().e())
        } catch (ex: IllegalStateException) {
            // Firebase not initialised, fall back to a client id kept in shared preferences
            var clientId = clientIdPrefs.preferences.getString("EVENTS_CLIENT_ID", "")
            // A null or empty stored value is replaced by a random UUID saved under the same key,
            // so later fallbacks reuse it.
            if (clientId.isNullOrEmpty()) {
                clientId = UUID.randomUUID().toString()
                clientIdPrefs.preferences.edit().putString("EVENTS_CLIENT_ID", clientId).apply()
            }
            manager.setId(clientId)
        }
    }

    companion object
}
