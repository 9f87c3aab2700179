/*
 * Collects analytics payloads into numbered, session-stamped events and either queues them for
 * batched upload, sends them at once, or writes them to a disk cache while the device is offline.
 * The constructor resolves the session, builds the queue sized by the configured events limit,
 * wires the disk cache and reachability when offline events are on, and starts a timer that hands
 * the queue to a SendTimerTask. Reachability changes feed connectionChange, which flushes disk and
 * queue on reconnect and spills the queue to disk on loss. Events are stamped with the current
 * session, the sequence counter, orientation, tracking code and the last known consents.
 */
package com.veltavo.android.events

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.veltavo.android.events.cache.DiskCache
import com.veltavo.android.events.exceptions.InitializationException
import com.veltavo.android.events.interfaces.IDiskCache
import com.veltavo.android.events.interfaces.IHttpService
import com.veltavo.android.events.interfaces.IReachabilityService
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ConsentsPayload
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.interfaces.IConsent
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import com.veltavo.android.events.payloads.interfaces.IExperiment
import com.veltavo.android.events.reachability.ReachabilityService
import java.time.Instant
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

open class DiscoveryEventManager(
    sessionState: SessionState?,
    config: EventManagerConfig?,
    _clientAttributes: ClientAttributes,
    _productAttributes: ProductAttributes,
    _httpService: IHttpService,
    internal var sessionIdUpdater: SessionStateUpdater?,
    appContext: Context? = null,
    reachability: IReachabilityService? = null,
    diskCache: IDiskCache? = null
) {
    /**
     * Sequence numbering restarts at this value whenever an expired session is restarted.
     */
    private val FIRST_SEQUENCE: Long = 1
    internal var sequence: Long = FIRST_SEQUENCE
    internal var consents: List<IConsent> = emptyList()
    internal val config = config ?: EventManagerConfig()
    private val clientAttributes: ClientAttributes = _clientAttributes
    private val productAttributes: ProductAttributes = _productAttributes
    internal var retryableHttpService: RetryableHttpService = RetryableHttpService(_httpService)
    var orientation: DiscoveryEvent.Orientation = DiscoveryEvent.Orientation.PORTRAIT

    /**
     * Written in init and replaced by startSessionState or restarted in place on expiry; track and
     * immediate read its id and offset.
     */
    var currentSessionState: SessionState // created new if param session is null or expired
        @VisibleForTesting set
    val eventsQueue: DiscoveryEventsQueue
    internal var timer: Timer
    var trackingCode: String? = null
    var diskCache: IDiskCache? = null

    // Reachability service
    var reachability: IReachabilityService? = null
        set(value) {
            // Each assignment subscribes to the new service's connection flow on
            // Dispatchers.Default, so connectionChange runs off the caller's thread.
            field = value
            value
                ?.observeNetworkConnection()
                ?.onEach { connectionChange(it) }
                ?.launchIn(CoroutineScope(Dispatchers.Default))
        }

    init {
        // Set before any SessionState is built here, so the sessions below see the configured TTL.
        SessionState.sessionTTLInS = this.config.sessionTTLInSeconds
        // Kotlin's definite-assignment rule cannot see the assignment inside startSessionState, so
        // a value is needed here even when it is replaced on the next line.
        currentSessionState = SessionState(sessionIdUpdater)
        startSessionState(sessionState)
        eventsQueue = DiscoveryEventsQueue(this.config.eventsLimit)
        timer = Timer()
        if(this.config.enableOfflineEvents) {
            // An injected cache is used only together with an injected reachability service;
            // otherwise both are built from appContext, and with neither the manager cannot start.
            if (diskCache != null && reachability != null) {
                this.diskCache = diskCache
                this.reachability = reachability
            } else if (appContext != null) {
                this.diskCache = DiskCache(appContext)
                this.reachability = ReachabilityService(appContext)
            } else {
                throw InitializationException(
                    Exception("IllegalInitialization, pass appContext or IDiskCache+IReachability implementation, for offline caching")
                )
            }
        }
        scheduleBackgroundFlushTimer()
    }

    private fun cancelBackgroundFlushTimer() {
        // A cancelled java.util.Timer cannot take new tasks, so a fresh one is created for later
        // scheduling.
        timer.cancel()
        timer.purge()
        timer = Timer()
    }

    private fun scheduleBackgroundFlushTimer() {
        timer = Timer()
        val sendTimerTask: TimerTask = SendTimerTask(retryableHttpService, this@DiscoveryEventManager.eventsQueue)
        // The same value is both the first delay and the period, so 30 seconds schedules the first
        // send at 30000 ms and then every 30000 ms.
        val batchFrequencyInMs: Long = this.config.batchFrequencyInSeconds * 1000L
        timer.schedule(sendTimerTask, batchFrequencyInMs, batchFrequencyInMs)
    }

    private fun restartSessionAndSequence() {
        currentSessionState.restart()
        sequence = FIRST_SEQUENCE
    }

    @VisibleForTesting
    internal fun connectionChange(it: ReachabilityService.NetworkConnection?) {
        Timber.d("ConnectionChanged: $it")
        if (!config.enableOfflineEvents) return

        // Wi-Fi flushes and restarts the periodic timer; cellular flushes but leaves the timer
        // stopped until Wi-Fi returns; any other state, including null, stops the timer and moves
        // queued events to disk.
        when (it) {
            ReachabilityService.NetworkConnection.WIFI -> {
                flush()
                cancelBackgroundFlushTimer()
                scheduleBackgroundFlushTimer()
            }
            ReachabilityService.NetworkConnection.CELLULAR -> {
                flush()
                cancelBackgroundFlushTimer()
            }
            else -> {
                cancelBackgroundFlushTimer()
                // getList drains at most eventsLimit of the oldest events, so only that many are
                // written per disconnection.
                eventsQueue.getList().map { diskCache!!.saveData(it) }
            }
        }
    }

    private fun updateConsents(event: IDiscoveryPayload) {
        // A consents payload replaces the stored consents, which are then attached to this and
        // every later event.
        if (EventType.CONSENTS == event.type && event is ConsentsPayload) {
            consents = event.consentDetails
        }
    }

    @VisibleForTesting
    internal fun isOfflineDataBelowThreshold(): Boolean =
        if (reachability != null
            && diskCache != null
            && config.enableOfflineEvents
            && diskCache?.databaseFile?.exists() == true
            && reachability?.isConnected() == false
            && (diskCache?.databaseFile?.length() ?: 0) < config.offlineDataLimit
            )
            true
        else false

    @VisibleForTesting
    internal fun startSessionState(sessionState: SessionState?) {
        if(sessionState == null || sessionState.isExpired()) {
            currentSessionState = SessionState(sessionIdUpdater)
            Timber.i("Session was null or expired, new one generated")
        } else {
            currentSessionState = sessionState
        }
    }

    @VisibleForTesting
    fun track(payload: IDiscoveryPayload, experiments: List<IExperiment>? = null) {
        // An expired session is restarted and the sequence reset before the expiry is pushed
        // forward, so the new event is counted under the new session.
        if (currentSessionState.isExpired()) {
            restartSessionAndSequence()
        }
        currentSessionState.updateExpirationTime()

        updateConsents(payload)
        payload
            .setClientAttributes(clientAttributes)
            .setProductAttributes(productAttributes)

        val discoveryEvent = DiscoveryEvent()
            .setVersion("2.4.0")
            .setPayload(payload)
            .setSessionId(currentSessionState.id)
            .setSessionTimer(currentSessionState.getOffset())
            .setTrackingCode(trackingCode)
            .setType(payload.type)
            .setOrientation(orientation)
            .setSequence(sequence)
            .setSDKVersion("14.4.3")
            .setConsents(consents)

        if (!experiments.isNullOrEmpty()) //add experiment if there are any
            discoveryEvent.setExperiment(experiments)

        if (isOfflineDataBelowThreshold())
            diskCache!!.saveData(discoveryEvent)
        else {
            // With eventsLimit 10 and 10 queued, the new event makes 11; getList removes and sends
            // the 10 oldest, leaving the new event queued.
            if (eventsQueue.size() == config.eventsLimit) {
                eventsQueue.add(discoveryEvent)
                retryableHttpService.run(eventsQueue.getList())
            } else
                eventsQueue.add(discoveryEvent)
        }

        // Only track advances the sequence; immediate events carry sequence 0.
        sequence++
    }

    fun setId(id: String) { clientAttributes.setId(id) }

    fun setAdvertisingId(advertisingId: String) { clientAttributes.setAdvertisingId(advertisingId) }

    fun setLimitAdTracking(value: Boolean) { clientAttributes.setLimitAdTracking(value) }

    fun setConnectionType(value: ClientAttributes.ConnectionType?){
        value?.let { clientAttributes.setConnectionType(value) }
    }

    fun setConsents(consents: List<IConsent>) {
        this.consents = consents
    }

    fun setOrientation(orientation: DiscoveryEvent.Orientation): DiscoveryEventManager {
        this.orientation = orientation
        return this
    }

    fun setTrackingCode(trackingCode: String): DiscoveryEventManager {
        this.trackingCode = trackingCode
        return this
    }

    /**
     * Requires a disk cache, which init sets only when offline events are enabled.
     */
    @VisibleForTesting
    internal fun flush(force : Boolean = false) {
        // Disk events come first, so on a timestamp clash the cached copy is kept and the queued
        // one dropped.
        val list = diskCache!!.getData().plus(eventsQueue.getList())
        val processed = HashSet<String>()
        val output = ArrayList<DiscoveryEvent>()
        list.forEach {
            if (processed.add(it.timestamp)) output.add(it)
        }
        // Timestamps must be ISO-8601 instants or Instant.parse throws.
        val sorted: List<DiscoveryEvent> = output.sortedBy { Instant.parse(it.timestamp) }
        sorted
            .chunked(config.eventsLimit)
            .map { it ->
                if (it.size == config.eventsLimit || force) {
                    retryableHttpService.run(it.toMutableList())
                } else {
                    it.map { item -> eventsQueue.add(item) }
                }
            }
        // The cache is purged after every chunk has been sent or re-queued.
        diskCache!!.purgeData()
    }

    @VisibleForTesting
    fun immediate(payload: IDiscoveryPayload, experiments: List<IExperiment>? = null) {
        if (currentSessionState.isExpired()) {
            restartSessionAndSequence()
        }

        updateConsents(payload)
        payload
            .setClientAttributes(clientAttributes)
            .setProductAttributes(productAttributes)

        // Built like a tracked event but with sequence 0 and sent alone, bypassing the queue
        // unless the device is offline below the data limit.
        val discoveryEvent = DiscoveryEvent()
            .setVersion("2.4.0")
            .setPayload(payload)
            .setSessionId(currentSessionState.id)
            .setSessionTimer(currentSessionState.getOffset())
            .setTrackingCode(trackingCode)
            .setType(payload.type)
            .setOrientation(orientation)
            .setSequence(0)
            .setSDKVersion("14.4.3")
            .setConsents(consents)

        if (!experiments.isNullOrEmpty()) //add experiment if there are any
            discoveryEvent.setExperiment(experiments)

        if (isOfflineDataBelowThreshold())
            diskCache!!.saveData(discoveryEvent)
        else
            retryableHttpService.run(mutableListOf(discoveryEvent))

        currentSessionState.updateExpirationTime()
    }
}
