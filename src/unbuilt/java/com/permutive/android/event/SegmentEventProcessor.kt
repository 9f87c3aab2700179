/*
 * Keeps the set of segment numbers the current user belongs to and emits each new state as the
 * user id paired with those numbers as strings. The state is set directly from a query-state map,
 * or rebuilt by replaying stored entry and exit events in creation order. processQueryStates pairs
 * each query-state update with the latest session and event cache limit, and drops updates for
 * another user. It then diffs the remaining updates against the held segments into exit and entry
 * events, applies them in memory and stores them through the DAO. currentUserId and segmentIds are
 * shared state, and the paths that change them synchronize on the instance.
 */
package com.permutive.android.event

import arrow.core.f
import com.permutive.android.config.ConfigProvider
import com.permutive.android.context.ClientContextProvider
import com.permutive.android.engine.QueryStateProvider
import com.permutive.android.engine.model.QueryState
import com.permutive.android.engine.model.QueryStateUtils
import com.permutive.android.event.db.EventDao
import com.permutive.android.event.db.model.EventEntity
import com.permutive.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.Timed
import java.util.Date
import kotlin.comparisons.compareValues

internal class SegmentEventProcessor(
    private val eventDao: EventDao,
    private val sessionIdProvider: SessionIdProvider,
    private val clientContextProvider: ClientContextProvider,
    private val configProvider: ConfigProvider,
    private val logger: Logger
) : SegmentProcessor {

    /**
     * Owner of segmentIds; it starts as null, so a first processEvents call builds from an empty
     * set instead of reusing segmentIds.
     */
    private var currentUserId: String? = null
    /**
     * Replaced as a whole by setSegmentState and never changed in place, so a set handed to
     * subscribers is not altered later.
     */
    private var segmentIds: Set<Int> = emptySet()
    /**
     * Receives one emission per setSegmentState call, carrying the user and the segment numbers
     * converted to strings.
     */
    private val segmentStateRelay: io.reactivex.subjects.a<Pair<UserId, Set<String>>> = io.reactivex.subjects.a.e()

    /**
     * For a new user the replay starts from an empty set, so events must then hold that user's
     * full history; e.g. held {1,2}, exit 2 then entry 5 gives {1,5}.
     */
    @Synchronized
    override fun processEvents(
        userId: UserId,
        events: Sequence<EventEntity>
    ) {
        logger.log { "SegmentEventProcessor::processEvents($userId) - ${events.toList().size}" }

        // Same user and nothing to apply: keep the current state
        if (userId == currentUserId && events.count() == 0) return

        // Apply entries and exits in the order the events were created
        val segmentChanges: Sequence<Pair<Int, Boolean>> = events.sortedWith(EventComparator()).mapNotNull(EventToSegmentChange)

        // Logging only; entries are the changes whose presence flag is true, and exits are picked
        // with filterNot on the same flag.
        logger.log { "SegmentEventProcessor::processEvents - entries: ${segmentChanges.filter(EntryFilter).map(EntryNumber).toSortedSet()}" }
        logger.log { "SegmentEventProcessor::processEvents - exits: ${segmentChanges.filterNot(ExitFilter).map(ExitNumber).toSortedSet()}" }

        // Only the same user's held segments are a valid base for applying further changes.
        val currentSegments: Set<Int> = if (userId == currentUserId) {
            segmentIds
        } else {
            emptySet()
        }
        val newSegments: Set<Int> = applySegmentChanges(currentSegments, segmentChanges)
        setSegmentState(userId, newSegments)
    }

    override fun segmentStates(): Observable<Pair<UserId, Set<String>>> = segmentStateRelay.hide()

    /**
     * Replaces any previous state outright and emits it, without creating entry or exit events.
     */
    @Synchronized
    override fun initialiseWithUser(userId: UserId, queryState: Map<QueryId, QueryState>) {
        logger.log { "SegmentEventProcessor::initialiseWithUser($userId)" }
        val ids = QueryStateUtils.mapToSet(queryState).toSet()
        setSegmentState(userId, ids)
    }

    /**
     * withLatestFrom emits only after the session id and configuration have each emitted once, so
     * earlier query-state updates are dropped. The timestamp added here becomes dateCreated of
     * every event made from that update.
     */
    override fun processQueryStates(queryStateProvider: QueryStateProvider): Completable =
        queryStateProvider
            .queryStatesObservable
            .withLatestFrom(
                sessionIdProvider.sessionIdObservable(),
                configProvider.configuration.map { it.eventsCacheSizeLimit },
                TripleCombiner()
            )
            .filter { it.isSameUser() }
            .map {
                // The user id inside the pair is dropped, since the filter has already shown it
                // equals the session's user.
                it.toUserSessionTriple()
            }
            .subscribeOn(Schedulers.c())
            .timestamp()
            .doOnNext { handleQueryStates(it) }
            .ignoreElements()

    /**
     * The diff and its application share one lock, so no other update can change segmentIds
     * between reading it for the diff and replacing it.
     */
    private fun handleQueryStates(timed: Timed<Triple<UserIdAndSessionId, Map<QueryId, QueryState>, Int>>) {
        // The third element is eventsCacheSizeLimit from the configuration, passed to the DAO as
        // its size bound.
        val maxEvents = timed.value().third
        val events = synchronized(this) {
            mapQueryStatesToEvents(timed.value().second, timed.time())
                .also { processEvents(timed.value().first.userId, it) }
        }

        val eventsList = events.toList()

        // An update that changes no segment writes nothing.
        if (eventsList.isNotEmpty()) {
            eventDao.insertEvents(maxEvents, *eventsList.toTypedArray())
        }
    }

    private fun Triple<UserIdAndSessionId, Pair<UserId, Map<QueryId, QueryState>>, Int>.isSameUser(): Boolean =
        this.first.userId == this.second.first

    private fun Triple<UserIdAndSessionId, Pair<UserId, Map<QueryId, QueryState>>, Int>.toUserSessionTriple(): Triple<UserIdAndSessionId, Map<QueryId, QueryState>, Int> =
        Triple(this.first, this.second.second, this.third)

    /**
     * Reorders the combined values so that the session comes first, as the later steps expect.
     */
    private class TripleCombiner : Function3<Pair<UserId, Map<QueryId, QueryState>>, UserIdAndSessionId, Int, Triple<UserIdAndSessionId, Pair<UserId, Map<QueryId, QueryState>>, Int>> {
        override fun apply(
            t1: Pair<UserId, Map<QueryId, QueryState>>,
            t2: UserIdAndSessionId,
            t3: Int
        ): Triple<UserIdAndSessionId, Pair<UserId, Map<QueryId, QueryState>>, Int> =
            Triple(t2, t1, t3)
    }

    /**
     * Only held segments whose string form is a key of queryState count as current. E.g. held
     * {1,2,3}, keys "1","2","4", new set {2,4}: present [1,2], entries {4}, exits {1}, and 3 is
     * left alone.
     */
    internal fun mapQueryStatesToEvents(
        queryState: Map<QueryId, QueryState>,
        timestamp: Long
    ): Sequence<EventEntity> {

        val time = Date(timestamp)

        logger.log { "SegmentEventProcessor::queryState $queryState" }

        val newStatesSet = QueryStateUtils.mapToSet(queryState)

        logger.log { "SegmentEventProcessor::mapQueryStatesToSet: $newStatesSet" }

        // check if entries or exits
        val currentSegmentsPresent = segmentIds.filter {
            queryState.containsKey(it.toString())
        }

        val entries = newStatesSet.toMutableSet().also {
            it.removeAll(currentSegmentsPresent)
        }
            .asSequence()
            .map(EntryPairMapper)

        val exits = currentSegmentsPresent.toMutableSet().also {
            it.removeAll(newStatesSet)
        }
            .asSequence()
            .map(ExitPairMapper)

        logger.log { "SegmentEventProcessor::mapToEventEntities - current segments: $currentSegmentsPresent" }

        logger.log { "SegmentEventProcessor::mapToEventEntities - new entries: ${entries.map(EntryNumberMapper).toSortedSet()}" }
        logger.log { "SegmentEventProcessor::mapToEventEntities - new exits: ${exits.map(ExitNumberMapper).toSortedSet()}" }

        // Exits come before entries, and all share one dateCreated. The sort in processEvents is
        // stable, so replay keeps this order. Each event carries the full new set in segments and
        // no user or session id.
        return sequenceOf(exits, entries)
            .flatten()
            .map { (type, segmentNumber) ->
                EventEntity(
                    userId = null,
                    eventType = type,
                    eventProperties = mapOf(
                        "segment_number" to segmentNumber,
                        "client" to clientContextProvider.clientInfo()
                    ),
                    context = clientContextProvider.context(),
                    dateCreated = time,
                    sessionId = null,
                    segments = newStatesSet.toList(),
                    publishState = "UNPUBLISHED"
                )
            }
    }

    /**
     * Callers hold the instance lock; the user and segment set change together before the
     * emission.
     */
    private fun setSegmentState(
        newUserId: UserId,
        segments: Set<Segment>
    ) {
        currentUserId = newUserId
        logger.log { "SegmentEventProcessor::setSegmentState($newUserId) - old size: ${segmentIds.size}, new size: ${segments.size}" }
        logger.log { "SegmentEventProcessor::setSegmentState - old segments: $segmentIds" }
        logger.log { "SegmentEventProcessor::setSegmentState - new segments: $segments" }

        segmentIds = segments
        segmentStateRelay.onNext(Pair(newUserId, segments.map { it.toString() }.toSet()))
    }

    /**
     * Works on a copy, so currentSegments is not altered. A later change to the same segment wins:
     * entry 3 then exit 3 leaves 3 out.
     */
    private fun applySegmentChanges(
        currentSegments: Set<Int>,
        changes: Sequence<Pair<Int, Boolean>>
    ): Set<Int> =
        currentSegments.toMutableSet().also { set ->
            changes.forEach { (segmentId, presence) ->
                if (presence) {
                    set.add(segmentId)
                } else {
                    set.remove(segmentId)
                }
            }
        }.toSet()

    /**
     * Sorts by dateCreated only; sortedWith keeps the incoming order of events that share a
     * timestamp.
     */
    private class EventComparator : Comparator<EventEntity> {
        override fun compare(a: EventEntity, b: EventEntity): Int = compareValues(a.dateCreated, b.dateCreated)
    }

    /**
     * Tags a segment number with the entry type for mapQueryStatesToEvents.
     */
    private object EntryPairMapper : (Int) -> Pair<String, Int> {
        override fun invoke(value1: Int): Pair<String, Int> = Pair(SEGMENT_ENTRY, value1)
    }

    /**
     * Tags a segment number with the exit type.
     */
    private object ExitPairMapper : (Int) -> Pair<String, Int> {
        override fun invoke(value1: Int): Pair<String, Int> = Pair(SEGMENT_EXIT, value1)
    }

    private object EntryNumberMapper : (Pair<String, Int>) -> Int {
        override fun invoke(value1: Pair<String, Int>): Int = value1.second
    }

    private object ExitNumberMapper : (Pair<String, Int>) -> Int {
        override fun invoke(value1: Pair<String, Int>): Int = value1.second
    }

    /**
     * True for entries, since the flag holds presence after the change.
     */
    private object EntryFilter : (Pair<Int, Boolean>) -> Boolean {
        override fun invoke(value1: Pair<Int, Boolean>): Boolean = value1.second
    }

    private object EntryNumber : (Pair<Int, Boolean>) -> Int {
        override fun invoke(value1: Pair<Int, Boolean>): Int = value1.first
    }

    /**
     * Returns the same flag as EntryFilter; the caller negates it with filterNot to select exits.
     */
    private object ExitFilter : (Pair<Int, Boolean>) -> Boolean {
        override fun invoke(value1: Pair<Int, Boolean>): Boolean = value1.second
    }

    private object ExitNumber : (Pair<Int, Boolean>) -> Int {
        override fun invoke(value1: Pair<Int, Boolean>): Int = value1.first
    }

    /**
     * A Double is truncated to an Int, so 12.0 gives 12 and 3.9 gives 3. An Int passes through
     * unchanged, and any other value takes the last branch.
     */
    private object EventNumberOption : (Any) -> arrow.a<Any, Int> {
        override fun invoke(value1: Any): arrow.a<Any, Int> =
            when (val num = value1) {
                is Double -> arrow.core.e.a.c(num.toInt())
                is Int -> arrow.core.e.a.c(num)
                else -> arrow.core.e.a.a()
            }
    }

    /**
     * Events of any other type map to null, which mapNotNull in processEvents drops.
     */
    private object EventToSegmentChange : (EventEntity) -> Pair<Int, Boolean>? {

        /**
         * Pairs the number read from segment_number through EventNumberOption with isEntry.
         */
        fun toSegmentChange(event: EventEntity, isEntry: Boolean): Pair<Int, Boolean>? =
            f.d(event.eventProperties["segment_number"])
                .b(EventNumberOption)
                .e { Pair(it, isEntry) }
                .g()

        override fun invoke(value1: EventEntity): Pair<Int, Boolean>? =
            when (value1.eventType) {
                SEGMENT_ENTRY -> toSegmentChange(value1, true)
                SEGMENT_EXIT -> toSegmentChange(value1, false)
                else -> null
            }
    }

    /**
     * These strings are written into stored events and matched again when they are replayed, so
     * changing them stops older stored events from being recognised.
     */
    companion object {
        const val SEGMENT_ENTRY = "SegmentEntry"
        const val SEGMENT_EXIT = "SegmentExit"
    }
}
