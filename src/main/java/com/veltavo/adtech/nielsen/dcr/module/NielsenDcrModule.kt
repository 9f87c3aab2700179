/*
 * Turns coordinator events into Nielsen DCR reporting for each session that passes the eligibility
 * check. Each stream start builds a tracker chosen by `config.contentSettings`, which turns
 * coordinator events into `NielsenDcrMessage` payloads at `config.flushInterval`. Each payload is
 * matched with a stored `NielsenSession`, which is reused or recreated on expiry, and becomes a
 * payload event that a newly created session precedes with an EMM ping. A second subscription on
 * `stream` hands those events to the reporter. Session and first-party id persist in
 * `nielsenSessionStorage`, and `release` ends both subscriptions.
 */
package com.veltavo.adtech.nielsen.dcr.module

import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.SessionAdEligibility
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.core.modules.events.mapWithInitAndMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.SessionIdGenerator
import com.veltavo.adtech.nielsen.dcr.module.denmark.DenmarkTracker
import com.veltavo.adtech.nielsen.dcr.module.sweden.SwedenTracker
import com.veltavo.adtech.nielsen.dcr.module.usa.NielsenUsaEventSource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.util.Date

class NielsenDcrModule(
    nielsenRepository: NielsenReporter,
    private val nielsenSessionStorage: NielsenSession2,
    private val config: NielsenConfig,
    coordinatorApi: ModuleSource,
    userTrackingUseCase: SessionAdEligibility,
    private val getCurrentTimestampMs: () -> Long = { Date().time }
) : Module<NielsenDcrModule.NielsenDcrModuleEvent> {

    // Serves as both the module's public output and the input of the reporter subscription set up
    // below.
    override val stream: PublishSubject<NielsenDcrModuleEvent> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    init {
        coordinatorApi.eventStream
            .mapWithInitAndMetadata { streamInit, metadata ->
                if (userTrackingUseCase.isEligible(streamInit.sessionMetadata, config.isDebugEnabled, config.settings)) {
                    val timestampMs = getCurrentTimestampMs()
                    // This tracker session id comes from the same timestamp used for the
                    // first-party id and is separate from the `NielsenSession` id that events
                    // carry.
                    val sessionId = SessionIdGenerator.generateId(timestampMs)
                    val tracker = createModule(streamInit.sessionMetadata, metadata, loadFirstPartyId(timestampMs), sessionId)

                    // `share()` gives both zip inputs one upstream subscription, so every payload
                    // reaches `zip` and `toSessionPairs` together.
                    val sharedPayloads = createPayloads(
                        inputEvents = coordinatorApi.eventStream,
                        streamType = metadata.streamType,
                        timeBetweenPayloads = config.flushInterval,
                        sectionPayloadsFactory = tracker
                    ).share()
                    // `zip` pairs the nth payload with the nth session result, which was computed
                    // from that same payload. `concatMap` keeps a ping ahead of its payload and
                    // keeps messages in order.
                    Observable.zip(
                        sharedPayloads,
                        toSessionPairs(sharedPayloads),
                        BiFunction<NielsenDcrMessage, Pair<NielsenSession, Boolean>, Observable<NielsenDcrModuleEvent>> { dcrMessage, (session, isSessionCreated) ->
                            emitSessionEvents(dcrMessage, session, isSessionCreated)
                        }).concatMap { it }
                } else {
                    // Ineligible sessions produce no events, so nothing is reported.
                    Observable.empty()
                }
            }.subscribe({ stream.onNext(it) }, { stream.onError(it) }, { stream.onComplete() })
            .addTo(disposables)

        // Every event emitted on `stream` is sent out here: pings as status calls and payloads as
        // messages.
        stream.subscribe {
            when (it) {
                is NielsenDcrEmmPingEvent -> {
                    nielsenRepository.sendStatus(it.emmPingUrlTemplate, it.sessionId)
                }
                is NielsenDcrPayloadEvent -> {
                    nielsenRepository.sendMessage(it.appId, it.sessionId, it.payload)
                }
            }
        }.addTo(disposables)
    }

    override fun release() {
        // Completing first lets subscribers see the end of the stream before both subscriptions
        // are disposed.
        stream.onComplete()
        disposables.dispose()
    }

    sealed class NielsenDcrModuleEvent : ModelMarker

    data class NielsenDcrPayloadEvent(val appId: String, val sessionId: String, val payload: NielsenDcrMessage) : NielsenDcrModuleEvent() {
        override fun toString(): String =
            "NielsenDCRPayloadEvent(appId=$appId, sessionId=$sessionId, payload=$payload)"
    }

    data class NielsenDcrEmmPingEvent(val sessionId: String, val emmPingUrlTemplate: String) : NielsenDcrModuleEvent() {
        override fun toString(): String =
            "NiesenDCREMMPingEvent(sessionId=$sessionId, emmPingUrlTemplate=$emmPingUrlTemplate)"
    }

    private fun createModule(
        sessionMetadata: AdSession,
        metadata: LoadedMetadata,
        firstPartyId: NielsenFirstPartyId,
        sessionId: String
    ) = when (config.contentSettings) {
        // Only the Denmark and Sweden trackers receive the first-party id.
        Brand.DK -> DenmarkTracker(config, sessionMetadata, metadata, firstPartyId, sessionId)
        Brand.SE -> SwedenTracker(config, sessionMetadata, metadata, firstPartyId, sessionId)
        else -> NielsenUsaEventSource(config, sessionMetadata, metadata, sessionId)
    }

    // Returns the session plus whether it was just created. With a 30000 ms timeout, lastUsed 1000
    // and now 32000, 32000 - 30000 = 2000 > 1000, so a new session is stored and `true` is
    // returned. Otherwise the stored session is kept and `setPlayheadPosition` receives the
    // current time.
    private fun resolveSession(dcrPayload: NielsenDcrMessage): Pair<NielsenSession, Boolean> {
        val previousSession = nielsenSessionStorage.config
        val nowTimestamp = getCurrentTimestampMs()
        return if (previousSession == null || isSessionExpired(previousSession, nowTimestamp)) {
            val session = NielsenSession(SessionIdGenerator.generateId(nowTimestamp), nowTimestamp)
            nielsenSessionStorage.config = session
            Pair(session, true)
        } else {
            nielsenSessionStorage.setPlayheadPosition(nowTimestamp)
            Pair(previousSession, false)
        }
    }

    private fun toSessionPairs(payloadObservable: Observable<NielsenDcrMessage>): Observable<Pair<NielsenSession, Boolean>> {
        return payloadObservable.map { resolveSession(it) }
    }

    // The comparison is strict, so a session idle for exactly the timeout is still reused.
    private fun isSessionExpired(nielsenSession: NielsenSession, currentTimestamp: Long): Boolean {
        return currentTimestamp - config.requestTimeout.milliseconds > nielsenSession.lastUsedTimeMillis
    }

    private fun isFirstPartyIdExpired(nielsenFirstParty: NielsenFirstPartyId, currentTimestamp: Long): Boolean {
        // first-party id lives for 180 days
        return currentTimestamp > nielsenFirstParty.created + 15552000000L
    }

    // Reuses the stored first-party id until it expires, then generates a replacement from the
    // current timestamp and persists it.
    private fun loadFirstPartyId(currentTimestamp: Long): NielsenFirstPartyId {
        val loadedId = nielsenSessionStorage.state
        return if (loadedId == null || isFirstPartyIdExpired(loadedId, currentTimestamp)) {
            val newId = NielsenFirstPartyId(SessionIdGenerator.generateId(currentTimestamp), currentTimestamp)
            nielsenSessionStorage.state = newId
            newId
        } else {
            loadedId
        }
    }

    private fun emitSessionEvents(payload: NielsenDcrMessage, savedSession: NielsenSession, isSessionCreated: Boolean): Observable<NielsenDcrModuleEvent> {
        // A ping is emitted only when `config.apiKey` is non-null and the session was just
        // created. Reused sessions yield the payload event alone.
        val pingEvent = config.apiKey?.takeIf { isSessionCreated }?.let {
            NielsenDcrEmmPingEvent(savedSession.sessionId, it)
        }

        // Both events carry the session id, so the reporter can tie the ping and the payloads
        // together.
        val payloadEvent = NielsenDcrPayloadEvent(config.region, savedSession.sessionId, payload)
        return if (pingEvent != null) {
            Observable.just(pingEvent, payloadEvent)
        } else {
            Observable.just(payloadEvent)
        }
    }

    // Builds a new module for each `ModuleSource`, using the default clock.
    class NielsenDcrModuleFactory(
        private val config: NielsenConfig,
        private val repository: NielsenReporter,
        private val sessionStorage: NielsenSession2,
        private val userTrackingUseCase: SessionAdEligibility
    ) : Module.ModuleFactory<Any> {
        override fun createModule(coordinatorApi: ModuleSource): Module<Any> {
            return NielsenDcrModule(repository, sessionStorage, config, coordinatorApi, userTrackingUseCase) as Module<Any>
        }
    }
}
