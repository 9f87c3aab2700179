/*
 * Drives a JavaScript query engine obtained from an EngineHost. Query states, events and
 * environment data are serialized to JSON with Moshi and sent to the engine as expression strings
 * such as init(...), process_events(...) and update_environment(...). updateEventQueryState must
 * run first: it loads a script into a new engine and keeps that engine only after a full update
 * succeeds, and until then the other update methods throw IllegalStateException. State deltas that
 * the engine reports through a callback are merged into queryStateSubject. userIdSubject controls
 * the published stream, so subscribers get states only after a user's full update has finished.
 */
package com.permutive.android.rhinoengine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.toOption

import com.permutive.android.engine.EngineExecutionException
import com.permutive.android.engine.EngineHost
import com.permutive.android.engine.EngineOutOfMemoryError
import com.permutive.android.engine.EventQueryEngine
import com.permutive.android.engine.QueryEngine
import com.permutive.android.engine.model.Environment
import com.permutive.android.engine.model.Event
import com.permutive.android.engine.model.LookalikeData
import com.permutive.android.engine.model.QueryState.EventSyncQueryState
import com.permutive.android.engine.model.toSegmentIds
import com.permutive.android.errorreporting.ErrorReporter
import com.permutive.android.logging.Logger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import kotlin.math.max

/**
 * Query engine implementation which runs the query javascript
 */
internal class RhinoEngine(
    moshi: Moshi,
    private val engineFactory: EngineHost,
    private val errorReporter: ErrorReporter,
    private val logger: Logger
) : EventQueryEngine {
    private val environmentAdapter = moshi.adapter(Environment::class.java)
    private var engine: QueryEngine? = null
    /**
     * May be null; every trace call uses a safe call, so tracing is skipped when the host gives no
     * updater.
     */
    private val tracer = engineFactory.getAttributeUpdater()

    private val eventsAdapter: JsonAdapter<List<Event>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java))
    private val queryStatesAdapter: JsonAdapter<Map<String, EventSyncQueryState>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                EventSyncQueryState::class.java
            )
        )

    /**
     * Holds onto the user id whose state is currently loaded in the engine. Consumers of the query
     * state stream only receive updates for this user.
     */
    private val userIdSubject = BehaviorSubject.createDefault<Option<String>>(None)

    /**
     * Latest merged query state, keyed by query id; starts as an empty map and is replaced on
     * every full update and every state delta.
     */
    private val queryStateSubject: BehaviorSubject<Map<String, EventSyncQueryState>> =
        BehaviorSubject.createDefault(mapOf())

    /**
     * The last environment inputs sent to the engine, kept so updateSegments can skip repeats;
     * null until the first full update.
     */
    private var lastThirdParty: Map<String, List<String>>? = null
    private var lastLookalike: LookalikeData? = null
    private var lastSegments: Set<String>? = null

    /**
     * While the user id is None this emits nothing. Emitting None during a full update drops the
     * inner subscription, so states set while the engine reinitialises are not published. When
     * Some arrives, the BehaviorSubject replays its latest map paired with that user id, and
     * distinctUntilChanged drops equal repeats.
     */
    private val queryStatesObservable: Observable<Pair<String, Map<String, EventSyncQueryState>>> =
        userIdSubject.switchMap { maybeUserId ->
            when (maybeUserId) {
                None -> Observable.empty()
                is Some -> queryStateSubject
                    .map { generateQueriesState -> maybeUserId.value to generateQueriesState }
                    .distinctUntilChanged()
            }
        }

    override fun observeResults(): Single<String> {
        return engineFactory.getResultSingle()
    }

    override fun getEventStateStream(): Observable<Pair<String, Map<String, EventSyncQueryState>>> {
        return queryStatesObservable
    }

    override fun getSegmentIdStream(): Observable<Pair<String, List<Int>>> {
        // Same gating as the state stream; each state map is reduced to segment ids with
        // toSegmentIds.
        return getEventStateStream().map { (userId, queries) ->
            userId to queries.toSegmentIds()
        }
    }

    /**
     * Loads the script into a new js engine and initialises it with the given data.
     *
     * Can throw:
     *   - [EngineOutOfMemoryError] - If the engine cannot be initialised due to there being
     * insufficient memory.
     *
     */
    @Synchronized
    override fun updateEventQueryState(
        userId: String,
        sessionId: String,
        script: String,
        queryState: Map<String, EventSyncQueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        logger.v { "JAVASCRIPT: updateScript(userId = $userId, sessionId = $sessionId, cachedEvents = ${cachedEvents.size}, unprocessedEvents = ${unprocessedEvents.size}, maxCachedEvents = $maxCachedEvents)" }

        // A fresh engine is requested on every script update; the stored engine is replaced only
        // at the end.
        val engine = engineFactory.getEngine(0)

        // Callbacks are registered before the script is loaded, so state deltas and errors raised
        // during init still reach onStateChange and onErrors.
        engine.registerCallbacks(::onStateChange, ::onErrors)
        try {
            try {
                // Loading the script calls fetchQuery directly rather than evaluate, so
                // out-of-memory is converted here.
                engine.fetchQuery(script)
            } catch (oom: OutOfMemoryError) {
                throw EngineOutOfMemoryError(oom)
            }

            tracer?.updateAttributes("script", mapOf("js" to script))

            applyFullUpdate(
                engine,
                userId,
                sessionId,
                queryState,
                cachedEvents,
                unprocessedEvents,
                thirdParty,
                segments,
                lookalike,
                maxCachedEvents
            )
        } catch (e: Throwable) {
            // Any failure, including EngineOutOfMemoryError, closes the new engine before
            // rethrowing.
            engine.close()
            throw e
        }
        // The new engine is stored only after the full update succeeds. If that update throws, the
        // new engine is closed and the previously stored engine stays in place.
        this.engine = engine

        logger.v { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    @Synchronized
    override fun updateEventQuery(
        userId: String,
        sessionId: String,
        cachedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        logger.v { "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)" }

        // error throws IllegalStateException.
        if (engine == null) error("Engine not initialized")

        // Reinitialises the stored engine with no prior query states and no unprocessed events, so
        // the published state starts from an empty map and is rebuilt from the cached events.
        applyFullUpdate(
            engine!!,
            userId,
            sessionId,
            mapOf(),
            cachedEvents,
            listOf(),
            thirdParty,
            segments,
            lookalike,
            maxCachedEvents
        )
        logger.v { "JAVASCRIPT: updateUser($sessionId) end" }
    }

    /**
     * Can throw:
     *   - [EngineOutOfMemoryError] - If the engine cannot be initialised due to there being
     * insufficient memory.
     */
    private fun applyFullUpdate(
        engine: QueryEngine,
        userId: String,
        sessionId: String,
        queryStates: Map<String, EventSyncQueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        // Detaches subscribers first, so states built during this update are not attributed to the
        // previous user.
        userIdSubject.onNext(None)

        val queryIds = engine.queryIds()
        // States for ids the script does not define are dropped; for example, states for "a" and
        // "b" with query ids {"a"} keep only "a".
        val filtered = queryStates.filterKeys { queryIds.contains(it) }
        // Only segments that the script has queries for are kept; this filtered set is what
        // lastSegments records.
        val filterSegments =
            segments.intersect(queryIds)
        // Published while the user id is None; subscribers receive it when Some is emitted at the
        // end.
        queryStateSubject.onNext(filtered)

        // The initial environment carries only the session id; segments and lookalike data are
        // sent after the events have been processed.
        engine.init(
            filtered,
            Environment(userId = sessionId, segments = mapOf(), lookalike = mapOf()),
            // Keep up to maxCachedEvents + 1000 cached events, minus the events processed in this update
            cachedEvents.takeLast(max(maxCachedEvents + 1000 - unprocessedEvents.size, 0))
        )

        // Skips the engine call when there is nothing to process.
        if (unprocessedEvents.isNotEmpty()) {
            engine.processEvents(unprocessedEvents)
        }

        lastThirdParty = thirdParty
        lastLookalike = lookalike
        lastSegments = filterSegments
        engine.updateEnvironment(toEnvironment(thirdParty, lookalike, filterSegments))

        // Reached only if every step above succeeded. After a throw the user id stays None, the
        // stream stays silent, and isCurrentUser returns false for every user.
        userIdSubject.onNext(Some(userId))
    }

    /**
     * Updates the segments for the js engine.
     *
     * Can throw:
     *   - [IllegalStateException] - if the engine is not initialised
     *   - [EngineOutOfMemoryError] - If the engine cannot be initialised due to there being
     * insufficient memory.
     */
    @Synchronized
    override fun updateSegments(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        // Calls for any other user, or while no user is loaded, are ignored.
        if (!isCurrentUser(userId)) return

        // Equality checks on all three inputs skip the engine call when nothing changed.
        if (lastThirdParty == thirdParty &&
            lastLookalike == lookalike &&
            lastSegments == segments
        ) return
        lastThirdParty = thirdParty
        lastLookalike = lookalike
        lastSegments = segments

        logger.v {
            "JAVASCRIPT: updateData(userId = $userId, " +
                "segments = $segments"
        }

        if (engine == null) error("Engine not initialized")

        // As in applyFullUpdate, only segments the loaded script has queries for are sent.
        engine!!.updateEnvironment(toEnvironment(thirdParty, lookalike, segments.intersect(engine!!.queryIds())))
    }

    /**
     * Runs the given events through the engine.
     */
    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.v { "JAVASCRIPT: processEvents(${events.size})" }

        if (engine == null) error("Engine not initialized")

        engine!!.processEvents(events)
    }

    /**
     * Processes the events and sets the new session for the current user.
     */
    @Synchronized
    override fun updateSession(userId: String, sessionId: String, events: List<Event>) {
        // Events for a user other than the loaded one are dropped without processing.
        if (!isCurrentUser(userId)) return

        logger.v { "JAVASCRIPT: updateSession" }

        if (engine == null) error("Engine not initialized")

        engine!!.processEvents(events)
        // Sends an environment holding only the new session id, after the events so they are
        // processed under the previous environment.
        engine!!.updateEnvironment(Environment(userId = sessionId))
    }

    /**
     * Can throw:
     *   - [EngineExecutionException] - Generic error for failures with the JS engine.
     */
    private fun QueryEngine.init(
        queryStates: Map<String, EventSyncQueryState>,
        environment: Environment,
        events: List<Event>
    ) {
        try {
            // Serialization sits inside the try, so running out of memory while building the JSON
            // is also converted.
            val initState = queryStatesAdapter.toJson(queryStates)
            val environmentOp = environmentAdapter.toJson(environment)
            val eventsOp = eventsAdapter.toJson(events)

            // Produces an expression of the form init({...},{...},[...]) that the engine
            // evaluates.
            val op = "init($initState,$environmentOp,$eventsOp)"
            tracer?.updateAttributes(
                "init",
                mapOf(
                    "query_states" to initState,
                    "environment" to environmentOp,
                    "event_history" to eventsOp
                )
            )

            this.evaluate(op)
        } catch (oom: OutOfMemoryError) {
            throw EngineOutOfMemoryError(oom)
        }
    }

    /**
     * Can throw:
     *   - [EngineExecutionException] - Generic error for failures with the JS engine.
     */
    private fun QueryEngine.processEvents(events: List<Event>) {
        try {
            val eventsOp = eventsAdapter.toJson(events)
            val op = "process_events($eventsOp)"
            tracer?.updateAttributes("process_events", mapOf("events" to eventsOp))

            this.evaluate(op)
        } catch (oom: OutOfMemoryError) {
            throw EngineOutOfMemoryError(oom)
        }
    }

    /**
     * Can throw:
     *   - [EngineExecutionException] - Generic error for failures with the JS engine.
     */
    private fun QueryEngine.queryIds(): Set<String> =
        try {
            // The result must be a List whose elements are all Strings. A null result or any other
            // shape throws IllegalArgumentException carrying the value. An empty list gives an
            // empty set, which filters out every query state and segment.
            val lookup = this.evaluate("query_ids()")
            (lookup as? List<*>).toOption()
                .flatMap { list ->
                    if (list.all { it is String }) {
                        @Suppress("UNCHECKED_CAST")
                        Some(list as List<String>)
                    } else {
                        None
                    }
                }
                .map { it.toSet() }
                .getOrElse { throw IllegalArgumentException("queryIds is returning an incorrect type: $lookup") }
        } catch (oom: OutOfMemoryError) {
            throw EngineOutOfMemoryError(oom)
        }

    /**
     * Can throw:
     *   - [EngineExecutionException] - Generic error for failures with the JS engine.
     */
    private fun QueryEngine.updateEnvironment(environment: Environment) {
        try {
            val environmentOp = environmentAdapter.toJson(environment)
            val op = "update_environment($environmentOp)"
            tracer?.updateAttributes("update_environment", mapOf("environment" to environmentOp))

            this.evaluate(op)
        } catch (oom: OutOfMemoryError) {
            throw EngineOutOfMemoryError(oom)
        }
    }

    /**
     * Can throw:
     *   - [EngineExecutionException] - Generic error for failures with the JS engine.
     */
    private fun QueryEngine.evaluate(expression: String): Any? {
        logger.v { "JAVASCRIPT: $expression" }
        // Out-of-memory from the engine is rethrown as EngineOutOfMemoryError. Every other
        // throwable is rethrown as EngineExecutionException.
        return try {
            // The same call both loads scripts and evaluates expressions.
            fetchQuery(expression)
        } catch (oom: OutOfMemoryError) {
            throw EngineOutOfMemoryError(oom)
        } catch (throwable: Throwable) {
            // Wraps the cause together with the expression text that failed.
            throw EngineExecutionException(expression, throwable)
        }
    }

    @Synchronized
    override fun close() {
        engine?.close()
        // Cleared so later updates fail with IllegalStateException until updateEventQueryState
        // runs again.
        engine = null
    }

    /**
     * Invoked by the engine during evaluation; it is not synchronized itself.
     */
    private fun onStateChange(stateDelta: String) {
        tracer?.updateAttributes("state_change", mapOf("delta" to stateDelta))

        // Merges the delta into the current map: delta keys overwrite and other keys stay. For
        // example, existing {a: s1, b: s2} with delta {b: s3} gives {a: s1, b: s3}. A null parse
        // result is treated as an empty delta, so the same state is re-emitted.
        val existingState = queryStateSubject.first(mapOf()).blockingGet().toMutableMap()
        val deltaState = queryStatesAdapter.fromJson(stateDelta)
        existingState.putAll(deltaState ?: mapOf())
        queryStateSubject.onNext(existingState)
    }

    private fun onErrors(error: String) {
        // Engine error strings are forwarded to the reporter unchanged.
        errorReporter.report(error)
    }

    /**
     * False when the subject holds None or no value.
     */
    private fun isCurrentUser(userId: String): Boolean =
        this.userIdSubject.value?.orNull() == userId

    companion object
}

/**
 * Builds the engine environment. Each third-party list becomes a map from id to true, and
 * first-party segments go under "1p", replacing any third-party entry with that key. For example,
 * thirdParty {"x": ["s1"]} with segments {"5"} gives {"x": {"s1": true}, "1p": {"5": true}}.
 */
private fun toEnvironment(
    thirdParty: Map<String, List<String>>,
    lookalike: LookalikeData,
    segments: Set<String>
): Environment {
    val thirdPartyConverted = thirdParty.mapValues { (_, value) ->
        value.associate { it to true }
    }.toMutableMap()

    thirdPartyConverted["1p"] = segments.associate { it to true }

    return Environment(
        segments = thirdPartyConverted,
        lookalike = lookalike.models().associate {
            // Each lookalike model is keyed by its name, with its value stored under "1p".
            it.name to mapOf("1p" to it.value)
        }
    )
}
