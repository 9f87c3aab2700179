/*
 * Builds the sync engine for the current user, initialises it and keeps it fed while subscribed.
 * run waits for stored identity aliases, then merges engine creation with third-party data
 * processing and alias publishing. A transformer gathers the script, stored query states, events,
 * third-party data, lookalikes, segments, connectivity and cache size limit, and calls init. A
 * group of concurrent Completables then forwards query states, re-initialises on later scripts,
 * syncs and processes events, and pushes data changes into the engine. The per-user query-state
 * repository is shared state: it is read at each init and written on each query-state emission.
 */
package com.permutive.android.engine

import arrow.core.None
import arrow.core.Some
import arrow.core.Tuple4
import arrow.core.Tuple7
import arrow.core.Tuple9
import arrow.core.getOrElse
import arrow.core.toOption
import com.permutive.android.common.PersistentValueStore
import com.permutive.android.common.logError
import com.permutive.android.common.logSuccess
import com.permutive.android.config.ConfigProvider
import com.permutive.android.config.api.model.SdkConfiguration
import com.permutive.android.engine.model.Event
import com.permutive.android.engine.model.LookalikeData
import com.permutive.android.engine.model.QueryState
import com.permutive.android.engine.model.segmentIds
import com.permutive.android.errorreporting.ErrorReporter
import com.permutive.android.event.EventFetcher
import com.permutive.android.event.EventProcessor
import com.permutive.android.event.FetchedEventTimeStore
import com.permutive.android.event.SegmentProcessor
import com.permutive.android.event.SessionIdProvider
import com.permutive.android.event.UserIdAndSessionId
import com.permutive.android.event.db.EventDao
import com.permutive.android.event.db.model.EventEntity
import com.permutive.android.event.db.model.toEvent
import com.permutive.android.identify.IdentityAliasPropertiesPublisher
import com.permutive.android.identify.IdentityAliasPublisher
import com.permutive.android.identify.db.model.AliasRecord
import com.permutive.android.logging.Logger
import com.permutive.android.lookalike.LookalikeProvider
import com.permutive.android.metrics.Metric
import com.permutive.android.metrics.MetricTracker
import com.permutive.android.network.NetworkConnectivityProvider
import com.permutive.android.rhinoengine.RhinoSyncEngine
import com.permutive.android.thirdparty.ThirdPartyDataEventProcessor
import com.permutive.android.thirdparty.ThirdPartyDataProcessor
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Query states are pushed into queryStatesSubject by observeQueryStateUpdates while the
 * Completable from run is subscribed, and QueryStateProvider subscribers see them through
 * queryStatesObservable.
 */
@Suppress("LongParameterList")
internal class EngineSyncManager(
    private val moshi: Moshi,
    private val queryStatesSubject: io.reactivex.subjects.a<Pair<String, Map<String, QueryState>>>,
    private val sessionIdProvider: SessionIdProvider,
    private val scriptProvider: ScriptProvider,
    private val configProvider: ConfigProvider,
    private val eventFetcher: EventFetcher,
    private val eventProcessor: EventProcessor,
    private val segmentEventProcessor: SegmentProcessor,
    private val lookalikeProvider: LookalikeProvider,
    private val thirdPartyDataProcessor: ThirdPartyDataProcessor,
    private val thirdPartyDataEventProcessor: ThirdPartyDataEventProcessor,
    private val eventDao: EventDao,
    private val aliasPublisher: IdentityAliasPublisher,
    private val aliasPropertiesPublisher: IdentityAliasPropertiesPublisher,
    private val repository: PersistentValueStore<Pair<String, Map<String, QueryState.EventSyncQueryState>>>,
    private val latestFetchedEventTimeRepository: FetchedEventTimeStore,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val metricTracker: MetricTracker,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,

    private val engineFactory: EngineFactory
) : QueryStateProvider {
    /**
     * hide() exposes the subject as a plain Observable, so subscribers cannot cast it back and
     * emit into it.
     */
    override val queryStatesObservable: Observable<Pair<String, Map<String, QueryState>>> =
        queryStatesSubject.hide()

    /**
     * The engine is closed by run when the Completable built for it terminates or is disposed, so
     * engine lifetime is tied to the subscription.
     */
    fun createEngineResource(): Single<Engine> =
        Single.fromCallable { createEngine() }.flatMap { wrapEngine(it) }

    /**
     * Called inside fromCallable, so a new engine is built on each subscription, and a constructor
     * exception becomes an error of the Single rather than a throw.
     */
    private fun createEngine(): RhinoSyncEngine = RhinoSyncEngine(moshi, engineFactory, errorReporter, logger)

    /**
     * Only widens the type to Engine; no extra setup happens here.
     */
    private fun wrapEngine(engine: RhinoSyncEngine): Single<Engine> {
        return Single.just(engine)
    }

    /**
     * Returns the query states to start the engine from, together with the fetched events.
     * Example: if the stored pair is for "u1" and the current user is "u2", the filter yields
     * None, the repository is overwritten with "u2" and an empty map, and the full history is
     * fetched. If the stored pair is for "u2", its map is kept and only the incremental fetch
     * runs. The repository is read, and possibly written, when this method is called, not when the
     * Single is subscribed.
     */
    private fun getEventsAndQueryStatesForUser(
        currentUserId: String
    ): Single<Pair<Map<String, QueryState.EventSyncQueryState>, EventFetcher.Result>> =
        // only stored query states of the current user are reused
        when (val storedState = repository.get().toOption().filter { it.first == currentUserId }) {
            is None -> {
                // no usable stored query states: start over with empty ones for this user
                repository.store(currentUserId to emptyMap())
                // Without stored states for this user, the engine starts from an empty query
                // state map, so it is given the user's full event history.
                eventFetcher.fetchAll(currentUserId, false)
                    .map { events ->
                        Pair(emptyMap<String, QueryState.EventSyncQueryState>(), events)
                    }
            }
            is Some -> {
                // Stored states belong to the current user, so they are kept and passed to the
                // engine alongside the events fetched since the last fetch.
                val (_, queryStates) = storedState.t
                eventFetcher.fetch(currentUserId, false)
                    .map { events ->
                        Pair(queryStates, events)
                    }
            }
        }

    /**
     * Pushes later changes in third-party data, lookalikes or segments into the engine. The init
     * values are prepended, and distinctUntilChanged runs before skip(1). If combineLatest's first
     * triple equals the init triple (T, L, S), it is dropped as a duplicate; skip(1) then drops
     * the seed itself, and only a later change such as (T2, L, S) reaches engine.update.
     * combineLatest emits nothing until all three sources have emitted once. update runs on the
     * engine's scheduler.
     */
    private fun combineEngineUpdates(
        engine: EngineOperations,
        engineScheduler: EngineScheduler,
        thirdPartyData: Map<String, List<String>>,
        lookalikeData: LookalikeData,
        segments: Pair<String, Set<String>>
    ): Completable =
        Observables.combineLatest(
            thirdPartyDataProcessor.thirdPartyDataObservable(),
            lookalikeProvider.lookalikeData(),
            segmentEventProcessor.observe()
        ).startWith(
            Triple(
                thirdPartyData,
                lookalikeData,
                segments
            )
        )
            .distinctUntilChanged()
            .skip(1) // don't perform update using values used for init
            .observeOn(engineScheduler.getScheduler())
            .doOnNext { (thirdPartyDataUpdate, lookalikeDataUpdate, segmentsUpdate) ->
                engine.update(segmentsUpdate.first, thirdPartyDataUpdate, lookalikeDataUpdate, segmentsUpdate.second)
            }
            .ignoreElements()

    /**
     * Relays every query-state pair from the engine into queryStatesSubject, which is what
     * queryStatesObservable subscribers receive.
     */
    private fun observeQueryStateUpdates(queryStateProvider: EventSyncQueryStateProvider): Completable =
        queryStateProvider.queryStatesObservable
            .observeOn(Schedulers.c())
            .doOnNext { state -> queryStatesSubject.onNext(state) }
            .ignoreElements()

    // Every script after the first one re-initialises the engine
    private fun observeScriptUpdates(engine: EngineOperations, engineScheduler: EngineScheduler): Completable =
        scriptProvider.script
            .skip(1)
            .switchMapSingle { script -> buildSyncInputs(script) }
            .observeOn(engineScheduler.getScheduler())
            .doOnNext { setup -> handleEngineSetup(engine, setup) }
            .ignoreElements()

    /**
     * Collects what handleEngineSetup needs for a new script, taking the first value of each
     * source. The tuple order is script, ids, stored events, third-party data, lookalikes, online
     * flag and cache size limit. If any source completes without a value, firstOrError makes the
     * whole zip fail, and that error ends the script-update Completable.
     */
    private fun buildSyncInputs(
        script: String
    ): Single<Tuple7<String, UserIdAndSessionId, List<Event>, Map<String, List<String>>, LookalikeData, Boolean, Int>> {
        return Singles.zip(
            sessionIdProvider.sessionIdObservable
                .firstOrError()
                .flatMap(::fetchEventsForUser),
            thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
            lookalikeProvider.lookalikeData().firstOrError(),
            networkConnectivityProvider.observe()
                .map(::isOnlineState)
                .firstOrError(),
            configProvider.configuration.map(::getEventsCacheSizeLimit).firstOrError()
        ) { (userIdAndSessionId, events), thirdPartyData, lookalikeData, isOnline, maxCachedEvents ->
            Tuple7(script, userIdAndSessionId, events, thirdPartyData, lookalikeData, isOnline, maxCachedEvents)
        }
    }

    /**
     * Loads the user's events already stored in eventDao, so a re-init after a script change uses
     * local events rather than calling eventFetcher.
     */
    private fun fetchEventsForUser(
        userIdAndSessionId: UserIdAndSessionId
    ): Single<Pair<UserIdAndSessionId, List<Event>>> =
        eventDao.getEvents(userIdAndSessionId.userId)
            .map { oldEvents ->
                oldEvents
                    .toEvents()
            }
            .map { events ->
                userIdAndSessionId to events
            }

    /**
     * Converts each entity into an Event, keeping the list order.
     */
    private fun List<EventEntity>.toEvents(): List<Event> {
        return fold(mutableListOf()) { events, entity ->
            events.add(entity.toEvent())
            events
        }
    }

    /**
     * Any status other than NOT_CONNECTED counts as online.
     */
    private fun isOnlineState(networkStatus: NetworkConnectivityProvider.Status) =
        networkStatus != NetworkConnectivityProvider.Status.NOT_CONNECTED

    private fun getEventsCacheSizeLimit(config: SdkConfiguration) =
        config.eventsCacheSizeLimit

    /**
     * Re-initialises the engine on the engine scheduler for a new script. Stored query states are
     * reused only when the repository pair belongs to this user; otherwise an empty map is used.
     * Stored events go in as the first event list, with an empty new-event list. Segments come
     * from the segment processor's first value, again only when its user id matches, otherwise an
     * empty set. The segment read blocks the calling thread until the processor emits.
     */
    private fun handleEngineSetup(
        engine: EngineOperations,
        setup: Tuple7<String, UserIdAndSessionId, List<Event>, Map<String, List<String>>, LookalikeData, Boolean, Int>
    ) {
        val (script, userIdAndSessionId, events, thirdPartyData, lookalikeData, isOnline, maxCachedEvents) = setup

        // recordTime wraps the init call and passes the measured duration to
        // Metric.engineInitialisationDuration.
        metricTracker.recordTime({
            engine.init(
                userIdAndSessionId.userId,
                userIdAndSessionId.sessionId,
                script,
                repository.get()
                    .toOption()
                    .filter { it.first == userIdAndSessionId.userId }
                    .map { it.second }
                    .getOrElse { emptyMap() },
                events,
                emptyList(),
                thirdPartyData,
                segmentEventProcessor.observe()
                    .blockingFirst()
                    .toOption()
                    .filter { it.first == userIdAndSessionId.userId }
                    .map { it.second }
                    .getOrElse { emptySet() },
                lookalikeData,
                maxCachedEvents
            )
        }, { duration -> Metric.engineInitialisationDuration(duration) })
        metricTracker.record(Metric.initialisationTotal(isOnline))
        metricTracker.recordMemoryUsage()
    }

    /**
     * Initialises each Engine from upstream and emits it with the data used for init. For the
     * first user and session pair, it zips the first script, the stored query states and fetched
     * events, third-party data, lookalikes, connectivity and the cache size limit. The segment
     * processor is restored and fed the events before its first segments are read, so those
     * segments already reflect the fetched events. The result becomes the Tuple4 that seeds
     * combineEngineUpdates.
     */
    private fun createEngineTransformerForUpstream(
    ): ObservableTransformer<Engine, Tuple4<Engine, Map<String, List<String>>, LookalikeData, Pair<String, Set<String>>>> =
        ObservableTransformer { upstream ->
            upstream.flatMapSingle { engine ->
                sessionIdProvider
                    .sessionIdObservable
                    .firstOrError()
                    .flatMap { userIdAndSessionId ->
                        Singles.zip(
                            scriptProvider.script.firstOrError()
                                .logError(logger, "fetching script")
                                .logSuccess(logger) { "Fetched segment information" },
                            getEventsAndQueryStatesForUser(userIdAndSessionId.userId)
                                .doOnSuccess { (queryStates, userEvents) ->
                                    segmentEventProcessor.restoreQueryStates(userIdAndSessionId.userId, queryStates)
                                    // Fetched events come first and new events are appended after
                                    // them, so the processor sees them in that order.
                                    segmentEventProcessor.processEvents(
                                        userIdAndSessionId.userId,
                                        userEvents.fetchedEvents.toMutableList()
                                            .apply { addAll(userEvents.newEvents) }
                                            .asSequence()
                                    )
                                }
                                .flatMap { (queryStates, userEvents) ->
                                    segmentEventProcessor.observe().firstOrError().map { Triple(queryStates, userEvents, it) }
                                },
                            thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                            lookalikeProvider.lookalikeData().firstOrError(),
                            networkConnectivityProvider.observe().firstOrError()
                                .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED },
                            configProvider.configuration.firstOrError().map { it.eventsCacheSizeLimit }
                        ) { script, (queryStates, userEvents, segments), tpd, lookalikes, isOnline, maxCachedEvents ->
                            Tuple9(
                                script,
                                userIdAndSessionId,
                                queryStates,
                                userEvents,
                                tpd,
                                lookalikes,
                                segments,
                                isOnline,
                                maxCachedEvents
                            )
                        }
                            .I(engine.getScheduler())
                            .doOnSuccess { setup ->
                                val (script, userIdAndSessionId, queryStates, userEvents, tpd, lookalikes, segments, isOnline, maxCachedEvents) = setup

                                // Unlike handleEngineSetup, the fetched and new events go in as
                                // separate lists. The query states come from
                                // getEventsAndQueryStatesForUser, which already replaced them with
                                // an empty map for a different user.
                                metricTracker.recordTime({
                                    engine.init(
                                        userIdAndSessionId.userId,
                                        userIdAndSessionId.sessionId,
                                        script,
                                        queryStates,
                                        userEvents.fetchedEvents.map { it.toEvent() },
                                        userEvents.newEvents.map { it.toEvent() },
                                        tpd,
                                        segments.second,
                                        lookalikes,
                                        maxCachedEvents
                                    )
                                }, { duration -> Metric.engineInitialisationDuration(duration) })
                                metricTracker.recordMemoryUsage()
                                metricTracker.record(Metric.initialisationTotal(isOnline))
                                // After init, reports the current size of the stored query states.
                                updateEventCountMetric()

                                // Fetched events are written to eventDao only when the fetch
                                // result asks for it, while new events are always written; both
                                // inserts take the configured cache size limit.
                                if (userEvents.shouldStoreFetchedEvents) {
                                    eventDao.insert(
                                        maxCachedEvents,
                                        *userEvents.fetchedEvents.toTypedArray()
                                    )
                                }
                                // These writes are what fetchEventsForUser reads back when a later
                                // script re-initialises the engine.
                                eventDao.insert(
                                    maxCachedEvents,
                                    *userEvents.newEvents.toTypedArray()
                                )
                                // Saved per user id, after both inserts.
                                latestFetchedEventTimeRepository.save(
                                    userIdAndSessionId.userId,
                                    userEvents.latestFetchedEventTime
                                )
                            }
                    }
                    .I(Schedulers.c())
                    .map { (_, _, _, _, tpd, lookalikes, segments, _, _) ->
                        Tuple4(engine, tpd, lookalikes, segments)
                    }
            }
        }

    /**
     * The returned Completable completes or fails as one unit. Engine creation is merged with
     * third-party data processing, alias publishing and alias property observation, which are
     * converted to Observable<Engine> so they can share the stream. An error in any of them ends
     * the whole run. Each engine that reaches flatMapCompletable gets its own group of
     * Completables.
     */
    override fun run(): Completable {
        return waitForIdentify()
            .flatMapCompletable { aliases ->
                Observable.merge(
                    createEngineResource().toObservable(),
                    thirdPartyDataProcessor.process().toObservable<Engine>(),
                    aliasPublisher.publish(aliases).toObservable<Engine>(),
                    aliasPropertiesPublisher.observe().toObservable<Engine>()
                )
                    .doOnNext {
                        logger.d(message = { "Created engine..." })
                    }
                    .compose(createEngineTransformerForUpstream())
                    .doOnNext {
                        logger.d(message = { "Initialized engine..." })
                    }
                    .flatMapCompletable { (engine, tpd, lookalikes, segments) ->
                        Completable.defer {
                            // All of these run concurrently on the same engine, which serves as
                            // operations, scheduler and query-state provider. If one fails,
                            // mergeArray disposes the rest and the run fails. defer builds them at
                            // subscription time, so the repository snapshot passed to
                            // thirdPartyDataEventProcessor is read then. When nothing is stored,
                            // it falls back to an empty user id and an empty segment list.
                            Completable.mergeArray(
                                observeQueryStateUpdates(engine),
                                observeScriptUpdates(engine, engine),
                                observeStoreUpdates(engine),
                                eventFetcher.syncEvents(engine, engine),
                                eventProcessor.process(engine, engine, engine),
                                segmentEventProcessor.processQueryStates(object : QueryStateSource {
                                    // Adapts the engine's query states to QueryStateSource by
                                    // rebuilding each pair with the same user id and map.
                                    override val queryStatesObservable: Observable<Pair<String, Map<String, QueryState>>>
                                        get() = engine.queryStatesObservable.map { Pair(it.first, it.second) }
                                }),
                                thirdPartyDataEventProcessor.process(
                                    repository.get()
                                        .toOption()
                                        .map { (userId, queryStates) -> userId to queryStates.segmentIds() }
                                        .getOrElse { "" to emptyList() },
                                    engine
                                ),
                                combineEngineUpdates(engine, engine, tpd, lookalikes, segments)
                            )
                        }.doFinally { (engine as? RhinoSyncEngine)?.close() }
                    }
            }
    }

    // Waits one second, then reads the stored aliases (empty list on error or after a 5 second timeout)
    private fun waitForIdentify(): Single<List<AliasRecord>> {
        return Single.timer(1, TimeUnit.SECONDS)
            .flatMap {
                // The 5 second timeout starts after the 1 second timer, so the list can arrive up
                // to about 6 seconds after subscription.
                aliasPublisher.getStoredAliases()
                    .timeout(5000, TimeUnit.MILLISECONDS)
                    .onErrorReturnItem(emptyList())
            }
    }

    /**
     * Persists each query-state pair from the engine so getEventsAndQueryStatesForUser and
     * handleEngineSetup can reuse it, then refreshes the size metric.
     */
    private fun observeStoreUpdates(engine: EventSyncQueryStateProvider): Completable {
        return engine.queryStatesObservable
            .observeOn(Schedulers.c())
            .doOnNext { state ->
                repository.store(state)
                updateEventCountMetric()
            }
            .ignoreElements()
    }

    /**
     * Reports the length of the raw stored value as the query-state total, or 0 when getRaw
     * returns null.
     */
    private fun updateEventCountMetric() {
        val byteCount = repository.getRaw()?.length ?: 0
        metricTracker.record(Metric.queryStatesByteTotal(byteCount))
    }

    companion object
}
