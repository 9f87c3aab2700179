/*
 * Starts a query engine for the current user, loads it with the stored script, events, query
 * states, third-party data, lookalikes and segments, and then keeps it updated as those inputs
 * change. run waits for aliases, and handleAliases merges engine creation with alias and
 * third-party publishing. engineTransformer passes each created engine to fetchEngineInputs, which
 * initialises it on the engine's own result scheduler. engineCompletable then runs all observers
 * on that same engine at once, and the engine is closed when that work ends. When a legacy
 * event-sync map is stored for the current user, fetchEngineInputs migrates it into the engine,
 * stores the merged state, deletes non-client events and clears the legacy store.
 */
package com.permutive.android.engine

import arrow.core.Either
import arrow.core.Option
import arrow.core.Tuple10
import arrow.core.Tuple4
import arrow.core.Tuple5
import arrow.core.Tuple6
import arrow.core.getOrElse
import arrow.core.toOption
import com.permutive.android.common.PersistentValueStore
import com.permutive.android.common.logOnError
import com.permutive.android.common.logOnSuccess
import com.permutive.android.common.pairwise
import com.permutive.android.config.ConfigProvider
import com.permutive.android.context.ClientContextType
import com.permutive.android.engine.model.Event
import com.permutive.android.engine.model.LookalikeData
import com.permutive.android.engine.model.QueryState
import com.permutive.android.engine.model.QueryStateUtils
import com.permutive.android.errorreporting.ErrorReporter
import com.permutive.android.event.EventProcessor
import com.permutive.android.event.SegmentProcessor
import com.permutive.android.event.SessionIdProvider
import com.permutive.android.event.UserIdAndSessionId
import com.permutive.android.event.db.EventDao
import com.permutive.android.event.db.model.EventEntity
import com.permutive.android.event.db.model.StoredEventMapper
import com.permutive.android.identify.AliasPropertiesPublisher
import com.permutive.android.identify.AliasPublisher
import com.permutive.android.identify.db.model.AliasRecord
import com.permutive.android.logging.Logger
import com.permutive.android.lookalike.LookalikeProvider
import com.permutive.android.metrics.Metric
import com.permutive.android.metrics.MetricTracker
import com.permutive.android.network.NetworkConnectivityProvider
import com.permutive.android.rhinoengine.RhinoEngineManager
import com.permutive.android.state.LegacyStateSynchroniser
import com.permutive.android.state.StateSynchroniser
import com.permutive.android.thirdparty.ThirdPartyDataEventProcessor
import com.permutive.android.thirdparty.ThirdPartyDataProcessor
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import java.io.Closeable
import java.util.concurrent.TimeUnit

/**
 * The constructor receives every collaborator. queryStatesSubject is the only place that receives
 * engine query states for outside subscribers, and maxStackTraceSize is handed to each
 * RhinoEngineManager that createEngine builds.
 */
@Suppress("LongParameterList")
internal class QueryEngineManager(
    private val moshi: Moshi,
    private val queryStatesSubject: io.reactivex.subjects.a<Pair<String, Map<String, QueryState>>>,
    private val sessionIdProvider: SessionIdProvider,
    private val scriptProvider: StringStreamProvider,
    private val configProvider: ConfigProvider,
    private val stateSynchroniser: StateSynchroniser,
    private val legacyStateSynchroniser: LegacyStateSynchroniser,
    private val eventProcessor: EventProcessor,
    private val segmentEventProcessor: SegmentProcessor,
    private val lookalikeProvider: LookalikeProvider,
    private val thirdPartyDataProcessor: ThirdPartyDataProcessor,
    private val thirdPartyDataEventProcessor: ThirdPartyDataEventProcessor,
    private val eventDao: EventDao,
    private val aliasPublisher: AliasPublisher,
    private val aliasPropertiesPublisher: AliasPropertiesPublisher,
    private val queryStateRepository: PersistentValueStore<Pair<String, Map<String, QueryState.StateSyncQueryState>>>,
    private val legacyQueryStateRepository: PersistentValueStore<Pair<String, Map<String, QueryState.EventSyncQueryState>>>,
    private val externalStateRepository: PersistentValueStore<Pair<String, String>>,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val metricTracker: MetricTracker,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val engineFactory: EngineHandleProvider,
    private val maxStackTraceSize: Int
) : QueryRunner {

    // hide() exposes the subject only as an Observable, so holders of queryStates can subscribe
    // but cannot push values into it.
    override val queryStates: Observable<Pair<String, Map<String, QueryState>>> = queryStatesSubject.hide()

    override fun run(): Completable {
        // The aliases found by waitForIdentify, or an empty list, decide what handleAliases
        // publishes. run completes only when the Completable from handleAliases completes.
        return waitForIdentify().flatMapCompletable { handleAliases(it) }
    }

    /**
     * Waits a second, then takes the current aliases, or none when they take longer than five seconds
     */
    fun waitForIdentify(): Single<List<AliasRecord>> =
        Single.timer(
            1,
            TimeUnit.SECONDS
        ).flatMap {
            // onErrorReturnItem turns any error into an empty alias list, not only the timeout, so
            // a failing alias source does not stop the engine from starting.
            aliasPublisher.latestAliases()
                .timeout(5000, TimeUnit.MILLISECONDS)
                .onErrorReturnItem(emptyList())
        }

    /**
     * Reports the size of the stored query states
     */
    fun trackQueryStatesSize() {
        // getRaw is nullable. The metric is the length of the raw stored value, or 0 when nothing
        // is stored yet.
        metricTracker.trackMetric(Metric.stateSize(queryStateRepository.getRaw()?.length ?: 0))
    }

    // Observable.merge subscribes to all four sources at once. Only createEngine emits an item;
    // the other three are Completables converted to observables that emit nothing. As a result,
    // exactly one engine reaches engineTransformer, but an error from any of the publishers errors
    // the whole merge.
    fun handleAliases(aliases: List<AliasRecord>): Completable =
        Observable.merge(
            createEngine()
                .toObservable(),
            thirdPartyDataProcessor.process().toObservable<StateQueryEngine>(),
            aliasPublisher.publish(aliases).toObservable<StateQueryEngine>(),
            aliasPropertiesPublisher.publish().toObservable<StateQueryEngine>()
        )
            .doOnNext {
                // This runs once per emitted engine. The Completable-based sources never trigger
                // it.
                logger.debug { "Created engine..." }
            }
            .compose(engineTransformer())
            .doOnNext {
                logger.debug { "Initialized engine..." }
            }
            .flatMapCompletable { (engine, tpd, lookalikes, segments) ->
                Completable.defer {
                    // defer builds the observers only on subscription. doFinally closes the engine
                    // on completion, error or disposal, but only when the engine implements
                    // Closeable.
                    engineCompletable(engine, tpd, lookalikes, segments)
                }.doFinally { (engine as? Closeable)?.close() }
            }

    private fun engineCompletable(
        engine: StateQueryEngine,
        tpd: Map<String, List<String>>,
        lookalikes: LookalikeData,
        segments: Pair<String, Set<String>>
    ): Completable {
        // mergeArray subscribes every observer together, and the first error disposes the others.
        // The same engine is passed in several roles: state API, result scheduler and query state
        // source. The third-party processor gets the user id and segment ids read once from
        // queryStateRepository at this moment, or "" with an empty list when nothing is stored.
        return Completable.mergeArray(
            observeQueryStatesUpdates(engine),
            observeScripts(engine, engine),
            observeSessionChanges(engine, engine),
            observeEngineQueryStates(engine),
            stateSynchroniser.synchronise(engine, engine, engine),
            legacyStateSynchroniser.synchronise(),
            eventProcessor.process(engine, engine, engine),
            segmentEventProcessor.run(
                object : QueryStatesSource {
                    // This adapter re-wraps each engine pair so its value is typed as the wider
                    // Map of QueryState that QueryStatesSource requires.
                    override val queryStates: Observable<Pair<String, Map<String, QueryState>>>
                        get() = engine.queryStatesObservable
                            .map { Pair<String, Map<String, QueryState>>(it.first, it.second) }
                }
            ),
            thirdPartyDataEventProcessor.process(
                Option.fromNullable(queryStateRepository.get())
                    .map { (userId, queryStates) -> userId to QueryStateUtils.segmentIds(queryStates) }
                    .getOrElse { "" to emptyList() },
                engine
            ),
            observeLookalikes(engine, engine, tpd, lookalikes, segments)
        )
    }

    /**
     * Persist query states that will be used during initialization
     */
    fun observeEngineQueryStates(engine: QueryStateProvider): Completable =
        engine
            .queryStatesObservable
            .observeOn(io.reactivex.schedulers.a.c())
            .doOnNext { (userId, queryStates) ->
                queryStateRepository.store(userId to queryStates)
                // This runs after each store, so the size metric always matches the value just
                // written.
                trackQueryStatesSize()
            }
            .ignoreElements()

    /**
     * Stored external state of the given user, "{}" when there is none
     */
    fun getUserScript(userId: String): String =
        Option.fromNullable(externalStateRepository.get())
            .filter { it.first == userId }
            .map { it.second }
            .getOrElse { "{}" }

    /**
     * Handler for when the script for the engine changes
     */
    fun observeScripts(
        engine: EngineStateApi,
        engineScheduler: ResultProvider
    ): Completable = scriptProvider
        .script
        .skip(1)
        .switchMapSingle { buildEngineSnapshot(it) }
        .observeOn(engineScheduler.observeResults())
        .doOnNext { applyEngineSnapshot(engine, it) }
        .ignoreElements()

    /**
     * Handler for when the user changes and a new session id fetched
     */
    fun observeSessionChanges(
        engine: EngineStateApi,
        engineScheduler: ResultProvider
    ): Completable = sessionIdProvider
        .sessionIdObservable()
        .pairwise()
        .map { (previous, current) -> current to (current.userId != previous.userId) }
        .switchMap { observeLookalikesForSession(engineScheduler, engine, it) }
        .ignoreElements()

    // This zips the first third-party data, the first lookalikes and an online flag for the given
    // user and session. Because observeSessionChanges uses switchMap, a newer session cancels this
    // one if it has not finished. The Boolean in the pair is true only when pairwise shows a
    // different user id from the previous emission.
    fun observeLookalikesForSession(
        engineScheduler: ResultProvider,
        engine: EngineStateApi,
        userIdAndSessionId: Pair<UserIdAndSessionId, Boolean>
    ): Observable<Tuple5<UserIdAndSessionId, Boolean, Map<String, List<String>>, LookalikeData, Boolean>> =
        userIdAndSessionId.let { (user, hasChanged) ->
            Singles
                .zip(
                    thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                    lookalikeProvider.lookalikeData().firstOrError(),
                    networkConnectivityProvider
                        .networkStatus()
                        .firstOrError()
                        .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED }
                ) { tpd, lookalikes, isOnline ->
                    Tuple5(user, hasChanged, tpd, lookalikes, isOnline)
                }
                .toObservable()
                .distinctUntilChanged()
                .observeOn(engineScheduler.observeResults())
                .doOnNext { (userAndSession, userChanged, thirdPartyData, lookalikes, isNetworkConnected) ->
                    if (userChanged) {
                        // This branch is taken for a user switch, for example from "u1" to "u2".
                        logger.v { "StateSyncManager - update user" }
                        // The segment processor is given the new user id with no events before the
                        // engine switches users.
                        segmentEventProcessor.processEvents(userAndSession.userId, emptySequence())
                        metricTracker.trackTime(
                            {
                                // Unlike init at startup, updateUser receives "{}" as external
                                // state and an empty segment set, rather than the stored state
                                // from getUserScript.
                                engine.updateUser(
                                    userAndSession.userId,
                                    userAndSession.sessionId,
                                    "{}",
                                    thirdPartyData,
                                    emptySet(),
                                    lookalikes
                                )
                            },
                            { Metric.engineInitialisation(it) }
                        )
                        // Memory and connectivity are recorded only after a user switch, not after
                        // a plain session change.
                        metricTracker.trackMemoryUsage()
                        metricTracker.trackMetric(
                            Metric.connectivity(
                                isNetworkConnected
                            )
                        )
                    } else {
                        // This branch is taken when the same user gets a new session id.
                        logger.v { "StateSyncManager - update session" }
                        // Only the user and session ids are passed in. Query states and data are
                        // not reloaded.
                        engine.updateSession(userAndSession.userId, userAndSession.sessionId)
                    }
                }
        }

    // observeScripts calls this for every script after the first, because skip(1) leaves the first
    // script to fetchEngineInputs. The tuple holds the script, the current session, that user's
    // processed events as models, third-party data, lookalikes and an online flag.
    fun buildEngineSnapshot(
        script: String
    ): Single<Tuple6<String, UserIdAndSessionId, List<Event>, Map<String, List<String>>, LookalikeData, Boolean>> {
        // zip emits only after all four first values arrive. Any source that completes without a
        // value makes firstOrError fail the snapshot.
        return Singles.zip(
            sessionIdProvider.sessionIdObservable()
                .firstOrError()
                .flatMap { userIdAndSessionId ->
                    eventDao.processedEvents(userIdAndSessionId.userId)
                        .map { eventsToModels(it) }
                        .map { userIdAndSessionId to it }
                },
            thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
            lookalikeProvider.lookalikeData().firstOrError(),
            networkConnectivityProvider
                .networkStatus()
                .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED }
                .firstOrError()
        ) { (userIdAndSessionId, events), tpd, lookalikes, isOnline ->
            Tuple6(script, userIdAndSessionId, events, tpd, lookalikes, isOnline)
        }
    }

    // Each stored entity is mapped through StoredEventMapper, and the order is kept.
    private fun eventsToModels(events: List<EventEntity>) =
        events.map { StoredEventMapper.toEvent(it) }

    // The script, events, query states and external state are set before init, so init runs with
    // all of them in place. The whole block is timed as engine initialisation.
    fun applyEngineSnapshot(
        engine: EngineStateApi,
        info: Tuple6<String, UserIdAndSessionId, List<Event>, Map<String, List<String>>, LookalikeData, Boolean>
    ) {
        val (script, userIdAndSessionId, events, tpd, lookalikes, isConnected) = info
        metricTracker.trackTime(
            {
                engine.updateScript(script)
                engine.updateEvents(events)
                // Stored query states are used only for the same user. For example, stored ("u1",
                // states) with snapshot user "u2" gives an empty map.
                engine.updateQueryStates(
                    Option.fromNullable(queryStateRepository.get())
                        .filter { userIdAndSessionId.userId == it.first }
                        .map { it.second }
                        .getOrElse { mapOf() }
                )
                // getUserScript gives "{}" when the stored external state belongs to another user.
                engine.setExternalState(getUserScript(userIdAndSessionId.userId), false)
                // blockingFirst blocks the engine result thread until segmentsObservable emits.
                // Segments stored under another user id become an empty set.
                engine.init(
                    userIdAndSessionId.userId,
                    userIdAndSessionId.sessionId,
                    tpd,
                    Option.fromNullable(segmentEventProcessor.segmentsObservable().blockingFirst())
                        .filter { userIdAndSessionId.userId == it.first }
                        .map { it.second }
                        .getOrElse { emptySet() },
                    lookalikes
                )
            },
            { Metric.engineInitialisation(it) }
        )
        // These metrics are recorded after the timed initialisation finishes.
        metricTracker.trackMetric(Metric.connectivity(isConnected))
        metricTracker.trackMemoryUsage()
    }

    // The seed from startWith is the set of inputs already used at initialisation.
    // distinctUntilChanged drops combined values equal to it, and skip(1) drops the seed itself.
    // For example, with seed (A, L, S), an emission of (A, L, S) is ignored, while (B, L, S)
    // reaches updateData with the segment user id, B, L and the segment set.
    fun observeLookalikes(
        engine: EngineStateApi,
        engineScheduler: ResultProvider,
        tpd: Map<String, List<String>>,
        lookalikes: LookalikeData,
        segments: Pair<String, Set<String>>
    ): Completable = Observables.combineLatest(
        thirdPartyDataProcessor
            .thirdPartyDataObservable(),
        lookalikeProvider.lookalikeData(),
        segmentEventProcessor.segmentsObservable()
    )
        .startWith(Triple(tpd, lookalikes, segments))
        .distinctUntilChanged()
        .skip(1)
        .observeOn(engineScheduler.observeResults())
        .doOnNext { engine.updateData(it.third.first, it.first, it.second, it.third.second) }
        .ignoreElements()

    // Each engine emission is moved to the scheduler from observeOn and then pushed to
    // queryStatesSubject, which is how queryStates subscribers see engine results.
    fun observeQueryStatesUpdates(queryStatesProvider: QueryStateProvider): Completable =
        queryStatesProvider
            .queryStatesObservable
            .observeOn(io.reactivex.schedulers.a.c())
            .doOnNext {
                queryStatesSubject.onNext(it)
            }
            .ignoreElements()

    // fromCallable defers construction, so every subscription builds a new engine.
    fun createEngine(): Single<StateQueryEngine> = Single.fromCallable<StateQueryEngine> {
        createRhinoEngine()
    }

    // A new RhinoEngineManager is built on each call, with no caching.
    private fun createRhinoEngine() =
        RhinoEngineManager(moshi, engineFactory, errorReporter, logger, maxStackTraceSize)

    // The result is Left with the legacy event-sync map when one is stored for currentUserId.
    // Otherwise it is Right with the state-sync map for that user, or an empty map. The Single
    // also carries the user's events and the ids to delete.
    fun getEventsAndQueryStates(
        currentUserId: String
    ): Single<Triple<Either<Map<String, QueryState.EventSyncQueryState>, Map<String, QueryState.StateSyncQueryState>>, List<EventEntity>, List<Long>>> =
        Single
            .fromCallable {
                // toEither yields Right for a matching legacy map and Left from the fallback, and
                // swap then reverses them. For example, legacy ("u1", m) with user "u1" gives
                // Left(m), and legacy ("u0", m) gives Right with u1's state-sync map.
                Option
                    .fromNullable(legacyQueryStateRepository.get())
                    .mapNotNull { if (currentUserId == it.first) it.second else null }
                    .toEither {
                        // This fallback is evaluated only when no legacy map matches the current
                        // user.
                        Option
                            .fromNullable(queryStateRepository.get())
                            .mapNotNull { if (currentUserId == it.first) it.second else null }
                            .getOrElse { emptyMap() }
                    }
                    .swap()
            }
            .flatMap { loadEventsAndQueries(currentUserId, it) }

    private fun loadEventsAndQueries(
        currentUserId: String,
        eventOrStateQueries: Either<Map<String, QueryState.EventSyncQueryState>, Map<String, QueryState.StateSyncQueryState>>
    ): Single<Triple<Either<Map<String, QueryState.EventSyncQueryState>, Map<String, QueryState.StateSyncQueryState>>, List<EventEntity>, List<Long>>> =
        when (eventOrStateQueries) {
            is Either.Right -> {
                // Without legacy queries all events are kept and nothing is deleted
                eventDao
                    .processedEvents(currentUserId)
                    .map { Triple(eventOrStateQueries, it, emptyList<Long>()) }
            }
            is Either.Left -> {
                // With legacy queries only client events are kept, the ids of all others are marked for deletion
                eventDao.processedEvents(currentUserId)
                    .map { eventsEntity ->
                        val (client, thirdParty) = eventsEntity.partition { it.isClientEvent() }
                        // partition keeps the original order. Client events are passed to the
                        // engine as events, and only the ids of the other events are kept for
                        // deletion.
                        client to thirdParty
                            .map { it.id }
                    }
                    .map { (clientEvents, eventsIdsToDelete) ->
                        Triple(eventOrStateQueries, clientEvents, eventsIdsToDelete)
                    }
            }
        }

    /**
     * An event is a client event when its "client" property holds a known client context type
     */
    fun EventEntity.isClientEvent(): Boolean {
        // A missing or non-map "client" property makes client null, so the type lookup below
        // compares null.
        val client = properties["client"] as? Map<*, *>
        // The list of known types is rebuilt on each call, and contains uses equals, so the stored
        // type must match a ClientContextType type exactly.
        return ClientContextType.values().map { it.type }
            .contains(
                client?.get("type")
            )
    }

    // For each engine, this reads the first session and awaits fetchEngineInputs, which
    // initialises the engine as a side effect. Only the third-party data, lookalikes and segments
    // are kept, and engineCompletable uses them to seed observeLookalikes.
    fun engineTransformer(): ObservableTransformer<StateQueryEngine, Tuple4<StateQueryEngine, Map<String, List<String>>, LookalikeData, Pair<String, Set<String>>>> {
        return ObservableTransformer { upstream ->
            upstream
                .flatMapSingle { engine ->
                    sessionIdProvider.sessionIdObservable().firstOrError()
                        .flatMap { fetchEngineInputs(engine, it) }
                        .observeOn(io.reactivex.schedulers.a.c())
                        .map { (_, _, _, _, _, tpd, lookalikes, segments, _, _) ->
                            Tuple4(
                                engine,
                                tpd,
                                lookalikes,
                                segments
                            )
                        }
                }
        }
    }

    // This zips the first script, the user's query states and events with segments, third-party
    // data, lookalikes, an online flag and the events cache size limit. It then initialises the
    // engine on the engine's result scheduler.
    fun fetchEngineInputs(
        engine: StateQueryEngine,
        userIdAndSessionId: UserIdAndSessionId
    ) =
        Singles
            .zip(
                scriptProvider.script.firstOrError()
                    .logOnError(logger, "fetching script")
                    .logOnSuccess(logger) { "Fetched segment information" },
                getEventsAndQueryStates(userIdAndSessionId.userId)
                    .doOnSuccess { (queryStates, userEvents) ->
                        segmentEventProcessor.updateQueryStates(
                            userIdAndSessionId.userId,
                            when (queryStates) {
                                is Either.Right -> queryStates.b
                                is Either.Left -> queryStates.a
                            }.toOption()
                        )
                        // The segment processor receives the query states and events before the
                        // flatMap below reads segmentsObservable, so the segments read there
                        // follow these inputs. In the Left case the events are client events only.
                        segmentEventProcessor.processEvents(userIdAndSessionId.userId, userEvents.asSequence())
                    }
                    .flatMap { (queryStates, userEvents, idsToDelete) ->
                        segmentEventProcessor.segmentsObservable()
                            .firstOrError()
                            .map { Tuple4(queryStates, userEvents, idsToDelete, it) }
                    },
                thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                lookalikeProvider.lookalikeData().firstOrError(),
                networkConnectivityProvider
                    .networkStatus()
                    .firstOrError()
                    .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED },
                configProvider.configuration.firstOrError().map { it.eventsCacheSizeLimit }
            ) { script, (queryStates, userEvents, idsToDelete, segments), tpd, lookalikes, isOnline, eventsCacheSizeLimit ->
                Tuple10(
                    script,
                    userIdAndSessionId,
                    queryStates,
                    userEvents,
                    idsToDelete,
                    tpd,
                    lookalikes,
                    segments,
                    isOnline,
                    eventsCacheSizeLimit
                )
            }
            .observeOn(engine.observeResults())
            .doOnSuccess { (script, userAndSession, queryStates, events, idsToDelete, tpd, lookalikes, segments, isOnline, _) ->
                metricTracker.trackTime(
                    {
                        // The script and events are set before either query-state branch runs, so
                        // migration and init both see them.
                        engine.updateScript(script)
                        engine.updateEvents(eventsToModels(events))
                        when (queryStates) {
                            is Either.Right -> {
                                // The state-sync map, possibly empty, is passed in directly,
                                // together with the stored external state for this user or "{}".
                                engine.updateQueryStates(queryStates.b)
                                engine.setExternalState(getUserScript(userAndSession.userId), false)
                                engine.init(
                                    userAndSession.userId,
                                    userAndSession.sessionId,
                                    tpd,
                                    segments.second,
                                    lookalikes
                                )
                            }
                            is Either.Left -> {
                                // Legacy query states are migrated into the engine, then the merged result is stored
                                val legacyStates = queryStates.a
                                // Each legacy state is converted with QueryStateUtils.migrate and
                                // applied directly, and this step is timed separately.
                                metricTracker.trackTime(
                                    {
                                        engine.migrateDirect(
                                            legacyStates.mapValues { QueryStateUtils.migrate(it.value) }
                                        )
                                    },
                                    Metric.Companion::migrationDirectTime
                                )
                                metricTracker.trackTime(
                                    {
                                        // This second migration step uses the events already given
                                        // to the engine together with the current user, session,
                                        // data and segments.
                                        engine.migrateViaEventsCache(
                                            userAndSession.userId,
                                            userAndSession.sessionId,
                                            tpd,
                                            segments.second,
                                            lookalikes
                                        )
                                    },
                                    Metric.Companion::migrationViaCacheTime
                                )
                                // The merge returns the migrated query states and external state.
                                // Both are persisted below and then used to initialise the engine.
                                val (mergedQueryStates, externalState) = metricTracker.trackTime(
                                    { engine.mergeMigratedStates() },
                                    Metric.Companion::mergeStatesMigrationTime
                                )
                                // Among these writes, the legacy store is written last. Once it
                                // holds null, the next getEventsAndQueryStates finds no legacy map
                                // and takes the Right branch.
                                legacyStateSynchroniser.storeMigratedState(userAndSession.userId, externalState)
                                externalStateRepository.store(userAndSession.userId to externalState)
                                queryStateRepository.store(userAndSession.userId to mergedQueryStates)
                                // idsToDelete holds the ids of the non-client events that were not
                                // given to the engine.
                                eventDao.delete(idsToDelete)
                                legacyQueryStateRepository.store(null)
                                // From here the engine is set up as in the Right branch, but with
                                // the merged states and the new external state.
                                engine.updateQueryStates(mergedQueryStates)
                                engine.setExternalState(externalState, false)
                                engine.init(
                                    userAndSession.userId,
                                    userAndSession.sessionId,
                                    tpd,
                                    segments.second,
                                    lookalikes
                                )
                            }
                        }
                    },
                    { Metric.engineInitialisation(it) }
                )
                // These metrics are recorded after initialisation. trackQueryStatesSize then reads
                // the repository, which holds the merged states after a migration.
                metricTracker.trackMemoryUsage()
                metricTracker.trackMetric(Metric.connectivity(isOnline))
                trackQueryStatesSize()
            }

    companion object
}
