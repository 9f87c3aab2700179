/*
 * Wraps a single query engine from an EngineHost behind the StateQueryEngine interface. Every
 * engine call runs under the instance monitor, and any OutOfMemoryError it raises is rethrown as
 * EngineOutOfMemoryError. removeState creates a fresh engine, registers callbacks on it and stores
 * it only once removeQuery succeeds; until then most other operations throw IllegalStateException.
 * The engine's state-change callback parses JSON into queryStateSubject, and queryStatesObservable
 * pairs those maps with the user id held in userIdSubject. initialiseEngine clears both subjects
 * and applies the environment, and only then publishes the user id, so streams never pair states
 * with a user who is still being set up.
 */
package com.permutive.android.rhinoengine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import com.permutive.android.engine.EngineHost
import com.permutive.android.engine.EngineOutOfMemoryError
import com.permutive.android.engine.QueryEngine
import com.permutive.android.engine.StateQueryEngine
import com.permutive.android.engine.model.Environment
import com.permutive.android.engine.model.Event
import com.permutive.android.engine.model.LookalikeData
import com.permutive.android.engine.model.QueryState.StateSyncQueryState
import com.permutive.android.engine.model.toSegmentIds
import com.permutive.android.errorreporting.ErrorReporter
import com.permutive.android.logging.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.reactivex.Observable
import io.reactivex.b0
import io.reactivex.subjects.BehaviorSubject

/**
 * engineMode is handed to EngineHost.getEngine each time removeState builds an engine; moshi is
 * used only to build stateAdapter.
 */
class RhinoEngineManager(
    moshi: Moshi,
    private val engineFactory: EngineHost,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val engineMode: Int
) : StateQueryEngine {

    /**
     * Null until removeState succeeds and again after close; every synchronized method reads and
     * replaces it under the same lock, so a swap cannot interleave with an engine call.
     */
    private var engine: QueryEngine? = null

    /**
     * Together with the two fields below, these hold the last third-party, lookalike and
     * first-party inputs, which updateSegments compares against to skip a redundant
     * resetEnvironment. They start as null, so the first comparison always differs.
     */
    private var lastThirdParty: Map<String, List<String>>? = null
    private var lastLookalike: LookalikeData? = null
    private var lastSegments: Set<String>? = null

    /**
     * Parses engine JSON into query-state maps keyed by String; shared by onStateChange and
     * getStateSession.
     */
    private val stateAdapter = moshi.adapter<Map<String, StateSyncQueryState>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            StateSyncQueryState::class.java
        )
    )

    /**
     * An empty Option means no active user: isCurrentUser then returns false and
     * queryStatesObservable switches to an empty stream.
     */
    private val userIdSubject = BehaviorSubject.createDefault(Option.empty<String>())
    private val queryStateSubject = BehaviorSubject.createDefault<Map<String, StateSyncQueryState>>(mapOf())

    /**
     * switchMap drops the previous user's inner subscription on every user change, so states are
     * never paired with a stale id. Because queryStateSubject is a BehaviorSubject, each new
     * subscription immediately replays the latest map, and distinctUntilChanged suppresses equal
     * consecutive pairs.
     */
    private val queryStatesObservable = userIdSubject.switchMap {
        when (it) {
            is Some -> queryStateSubject
                .map { states -> pairWithUserId(it.t, states) }
                .distinctUntilChanged()
            is None -> Observable.empty()
        }
    }

    @Suppress("LongMethod")
    @Synchronized
    override fun updateLookalikeState(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        logger.debug { "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)" }

        // Unlike updateIdentity and updateSegments, this method does not check isCurrentUser, so
        // it can switch to a different user.
        val futureEngine = engine ?: throw IllegalStateException("Engine not initialized")

        futureEngine.addEvents(listOf())
        futureEngine.restoreStates(mapOf())

        // This re-enters the synchronized updateExternalState; the monitor is reentrant, so it
        // does not deadlock. The returned state string is discarded.
        updateExternalState(
            externalState = externalQueryState,
            discardEnvironment = false
        )

        initialiseEngine(futureEngine, userId, sessionId, thirdParty, segments, lookalike)

        logger.debug { "JAVASCRIPT: updateUser($sessionId) end" }
    }

    @Synchronized
    override fun updateIdentity(userId: String, sessionId: String) {
        // Ignore updates for a user other than the current one
        if (!isCurrentUser(userId)) return

        logger.debug { "JAVASCRIPT: updateSession" }

        val futureEngine = engine ?: throw IllegalStateException("Engine not initialized")

        // The OutOfMemoryError is rewrapped so callers can catch one engine-specific type; every
        // engine call below follows the same pattern.
        try {
            futureEngine.resetEnvironment(
                Environment(sessionId = sessionId)
            )
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemoryError(e)
        }
    }

    /**
     * Builds a map of tag to segment to true. For example, thirdParty {"x": ["a","b"]} with
     * segments {"s1"} gives {"x": {"a": true, "b": true}, "1p": {"s1": true}}. A third-party tag
     * named "1p" is overwritten by the first-party set.
     */
    private fun buildSegmentFlags(
        thirdPartySegments: Map<String, List<String>>,
        segments: Set<String>
    ): Map<String, Map<String, Boolean>> {
        return thirdPartySegments
            .mapValues { (_, segments) -> segments.associateWith { true } }
            .toMutableMap()
            .apply { this["1p"] = segments.associateWith { true } }
    }

    @Synchronized
    override fun updateExternalState(externalState: String, discardEnvironment: Boolean): String {
        logger.debug { "JAVASCRIPT: updateExternalState($externalState)" }

        // Stays null when no engine is stored, and the last line then turns that into an
        // IllegalStateException.
        var updatedState: String? = null

        engine?.let { futureEngine ->
            updatedState = try {
                futureEngine.getQueryState(externalState)
            } catch (e: OutOfMemoryError) {
                throw EngineOutOfMemoryError(e)
            }

            // When true, the environment is reset to a default Environment after the state has
            // been read; updateLookalikeState passes false because it sets up the environment
            // itself afterwards.
            if (discardEnvironment) {
                try {
                    futureEngine.resetEnvironment(Environment())
                } catch (e: OutOfMemoryError) {
                    throw EngineOutOfMemoryError(e)
                }
            }
        }

        return updatedState ?: throw IllegalStateException("Engine not initialised.")
    }

    override fun observeResults(): b0<*> = engineFactory.getResultSingle()

    override fun getStateSyncStream(): Observable<Pair<String, Map<String, StateSyncQueryState>>> {
        return queryStatesObservable
    }

    @Synchronized
    override fun close() {
        // After this, methods that need an engine throw until removeState is called again.
        engine?.close()
        engine = null
    }

    override fun getSegmentIdStream(): Observable<Pair<String, List<Int>>> {
        return getStateSyncStream().map { it.toSegmentsPair() }
    }

    /**
     * Returns false when no user is set, because None yields null, which never equals a String.
     */
    private fun isCurrentUser(userId: String): Boolean = userIdSubject.value?.orNull() == userId

    @Synchronized
    override fun getStateSession(): Pair<Map<String, StateSyncQueryState>, String> {
        return try {
            // The first element of getSessionIds' pair is parsed as state JSON, and the second is
            // returned unchanged. A null engine makes the whole expression null, which then ends
            // in IllegalStateException.
            engine
                ?.getSessionIds()
                ?.let { sessionIds ->
                    val states = stateAdapter.fromJson(sessionIds.first)
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, com.permutive.android.engine.model.QueryState.StateSyncQueryState>{ com.permutive.android.engine.model.QueryStateKt.StateSyncQueryStates }")
                    states to sessionIds.second
                }
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemoryError(e)
        } ?: throw IllegalStateException("Engine not initialised.")
    }

    @Synchronized
    override fun updateStates(legacyState: Map<String, StateSyncQueryState>) {
        val futureEngine = engine ?: throw IllegalStateException("Engine not initialised.")

        try {
            futureEngine.updateStates(legacyState)
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemoryError(e)
        }
    }

    @Synchronized
    override fun diffStates(
        queryState: Map<String, StateSyncQueryState>,
        lastSentState: Map<String, StateSyncQueryState>
    ): String {
        logger.debug { "JAVASCRIPT: calculateDelta($queryState, $lastSentState)" }
        // A null engine yields null and the elvis throws; the catch wraps only errors thrown by
        // diffStates itself.
        return try {
            engine?.diffStates(queryState, lastSentState)
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemoryError(e)
        } ?: throw IllegalStateException("Engine not initialised.")
    }

    @Synchronized
    override fun restoreStates(internal: Map<String, StateSyncQueryState>) {
        val futureEngine = engine ?: throw IllegalStateException("Engine not initialized")

        try {
            // Only states whose keys are query ids known to the current engine are restored. For
            // example, internal keys {q1, q9} with query ids {q1, q2} restore only q1.
            val segments = futureEngine.getQueryIds()
            val existingStates = internal.filterKeys { it in segments }
            futureEngine.restoreStates(existingStates)
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemoryError(e)
        }
    }

    @Synchronized
    override fun addEvents(cachedEvents: List<Event>) {
        val futureEngine = engine ?: throw IllegalStateException("Engine not initialized")

        try {
            futureEngine.addEvents(cachedEvents)
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemoryError(e)
        }
    }

    /**
     * Registered as the engine's error callback in removeState; it forwards each message to the
     * ErrorReporter unchanged.
     */
    private fun onErrors(errorMessage: String) {
        errorReporter.report(errorMessage)
    }

    @Synchronized
    override fun removeState(script: String) {
        // The old engine is closed and cleared first, so if creation or removeQuery fails, the
        // manager holds no engine at all rather than a half-built one.
        engine?.close()
        engine = null

        val futureEngine = engineFactory.getEngine(engineMode)
        // Callbacks are registered before removeQuery runs, so anything the engine reports during
        // that call reaches onStateChange and onErrors.
        futureEngine.registerCallbacks(::onStateChange, ::onErrors)

        try {
            futureEngine.removeQuery(script)
        } catch (e: OutOfMemoryError) {
            // The new engine has not been stored yet, so it must be closed here on any failure;
            // nothing else holds a reference that could close it.
            futureEngine.close()
            throw EngineOutOfMemoryError(e)
        } catch (e: Throwable) {
            futureEngine.close()
            throw e
        }

        if (futureEngine is OptimisedRhinoEngineImplementation) {
            logger.debug { "Using optimised engine" }
        } else {
            logger.debug { "Using non-optimised engine" }
        }

        // The new engine is stored only after removeQuery has returned.
        engine = futureEngine
    }

    @Synchronized
    override fun updateQuery(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        logger.debug { "JAVASCRIPT: updateScript(userId = $userId, sessionId = $sessionId)" }

        // Runs the same set-up as updateLookalikeState, but without the empty event and state
        // calls and without re-reading external state.
        val futureEngine = engine ?: throw IllegalStateException("Engine not initialized")

        initialiseEngine(futureEngine, userId, sessionId, thirdParty, segments, lookalike)

        logger.debug { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    private fun initialiseEngine(
        futureEngine: QueryEngine,
        userId: String,
        sessionId: String,
        segmentsByTag: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        // Clearing the user first makes queryStatesObservable switch to empty, so nothing is
        // emitted while the environment is half-applied. Clearing the states means the new user's
        // first emission is an empty map rather than the previous user's states.
        userIdSubject.onNext(Option.empty())
        queryStateSubject.onNext(mapOf())

        // Only segments the engine has queries for are passed on; for example, segments {a, b, z}
        // with query ids {a, b} yield {a, b}. lastSegments below keeps the unfiltered set.
        val segmentIds = segments.intersect(futureEngine.getQueryIds())

        try {
            // setEnvironment carries the session id with empty segments and lookalikes; the later
            // resetEnvironment applies the actual segment and lookalike data.
            futureEngine.setEnvironment(
                Environment(
                    sessionId = sessionId,
                    segments = emptyMap(),
                    lookalikes = emptyMap()
                )
            )
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemoryError(e)
        }

        lastThirdParty = segmentsByTag
        lastLookalike = lookalike
        lastSegments = segments

        try {
            futureEngine.resetEnvironment(buildEnvironment(segmentsByTag, lookalike, segmentIds))
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemoryError(e)
        }

        // Publishing the user id last re-enables isCurrentUser checks and the state stream for
        // this user.
        userIdSubject.onNext(Option.c(userId))
    }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.debug { "JAVASCRIPT: processEvents(${events.size})" }

        val futureEngine = engine ?: throw IllegalStateException("Engine not initialized")

        try {
            futureEngine.trackEvents(events)
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemoryError(e)
        }
    }

    @Synchronized
    override fun updateSegments(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        // Prevents segments to be updated at the wrong time
        if (!isCurrentUser(userId)) return

        // Compares against the values stored by initialiseEngine or an earlier call; if nothing
        // has changed, it returns without touching the engine.
        val haveUpdates =
            thirdParty != lastThirdParty || lookalike != lastLookalike || segments != lastSegments
        if (!haveUpdates) return

        lastThirdParty = thirdParty
        lastLookalike = lookalike
        lastSegments = segments

        logger.debug { "JAVASCRIPT: updateData(userId = $userId, segments = $segments" }

        val futureEngine = engine ?: throw IllegalStateException("Engine not initialized")

        try {
            val segmentIds = segments.intersect(futureEngine.getQueryIds())
            futureEngine.resetEnvironment(buildEnvironment(thirdParty, lookalike, segmentIds))
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemoryError(e)
        }
    }

    @Synchronized
    override fun updateLookalike(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        // Unlike buildEnvironment, this uses the unfiltered segments, includes the session id and
        // calls applyEnvironment. It leaves the last-input fields unchanged.
        val futureEngine = engine ?: throw IllegalStateException("Engine not initialised.")

        val lookalikesMap = buildLookalikeMap(lookalike)
        val segmentIds = buildSegmentFlags(thirdParty, segments)
        val environment = Environment(
            sessionId = sessionId,
            segments = segmentIds,
            lookalikes = lookalikesMap
        )

        try {
            futureEngine.applyEnvironment(environment)
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemoryError(e)
        }
    }

    /**
     * Each model becomes id mapped to {"1p": score}; for example, model "m1" with score {"s": 0.4}
     * gives {"m1": {"1p": {"s": 0.4}}}. If ids repeat, toMap keeps the later model.
     */
    private fun buildLookalikeMap(lookalike: LookalikeData): Map<String, Map<String, Map<String, Double>>> {
        return lookalike.models.map { lookalikeModel ->
            Pair(lookalikeModel.id, mapOf("1p" to lookalikeModel.score))
        }.toMap()
    }

    /**
     * Sets no session id, unlike the Environment built in updateLookalike.
     */
    private fun buildEnvironment(
        thirdPartySegs: Map<String, List<String>>,
        lookalike: LookalikeData,
        segmentIds: Set<String>
    ): Environment {
        val thirdPartySegments = buildSegmentFlags(thirdPartySegs, segmentIds)
        val thirdPartyLookalikes = buildLookalikeMap(lookalike)

        return Environment(
            segments = thirdPartySegments,
            lookalikes = thirdPartyLookalikes
        )
    }

    private fun onStateChange(queryStates: String) {
        // Called by the engine with state JSON; a JSON null becomes an empty map, and the
        // BehaviorSubject keeps the latest value for later subscribers.
        queryStateSubject.onNext(stateAdapter.fromJson(queryStates) ?: mapOf())
    }

    private companion object {

        /**
         * Keeps the user id and converts the state map with toSegmentIds; used by
         * getSegmentIdStream.
         */
        fun Pair<String, Map<String, StateSyncQueryState>>.toSegmentsPair(): Pair<String, List<Int>> {
            val sub = this.first
            val queryState = this.second
            return Pair(sub, queryState.toSegmentIds())
        }

        fun pairWithUserId(
            userId: String,
            queryStates: Map<String, StateSyncQueryState>
        ): Pair<String, Map<String, StateSyncQueryState>> = Pair(userId, queryStates)
    }
}
