package com.permutive.android

import android.content.Context
import com.permutive.android.common.PreferenceValueStore
import com.permutive.android.identify.UserIdManager
import com.permutive.android.logging.Logger
import com.permutive.android.logging.TimberLogger
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The on-device analytics engine's entry point for one workspace: it keeps the user's identity
 * across app starts, records the events tracked for that user in order, and answers the segments
 * (cohorts) the query engine has placed the user in.
 */
class Permutive(
    context: Context,
    val workspaceId: UUID,
    val apiKey: UUID
) {
    private val logger: Logger = TimberLogger(verbose = false)
    private val preferences = context.getSharedPreferences("welredor_$workspaceId", Context.MODE_PRIVATE)
    private val userIds = UserIdManager(PreferenceValueStore(preferences, USER_ID_KEY), logger) {
        UUID.randomUUID().toString()
    }
    private val eventsByUser = ConcurrentHashMap<String, MutableList<TrackedEvent>>()
    private val segmentsByUser = ConcurrentHashMap<String, List<Int>>()

    /** One event as recorded: its name, properties and when it was tracked. */
    class TrackedEvent(val name: String, val properties: EventProperties, val timeMs: Long)

    /**
     * The segments the current user is in; empty until the query engine reports any for them.
     */
    val currentSegments: List<Int>
        get() = segmentsByUser[userIds.getUserId()].orEmpty()

    /**
     * The user's own id (e.g. the account's): from now on events and segments are filed under it,
     * also after the app restarts.
     */
    fun setIdentity(identity: String) {
        userIds.setUserId(identity)
    }

    /** Records an event for the current user. */
    fun track(eventName: String, properties: EventProperties?) {
        val events = eventsByUser.getOrPut(userIds.getUserId()) { mutableListOf() }
        synchronized(events) {
            events += TrackedEvent(eventName, properties ?: EventProperties.Builder().build(), System.currentTimeMillis())
            if (events.size > MAX_EVENTS) events.removeAt(0)
        }
        logger.debug { "track $eventName for ${userIds.getUserId()}" }
    }

    /** The events recorded for the current user, oldest first (at most the last [MAX_EVENTS]). */
    fun events(): List<TrackedEvent> =
        eventsByUser[userIds.getUserId()]?.let { synchronized(it) { it.toList() } }.orEmpty()

    /** The query engine's answer for a user: the segments it now places them in. */
    fun updateSegments(userId: String, segments: List<Int>) {
        segmentsByUser[userId] = segments.toList()
    }

    private companion object {
        const val USER_ID_KEY = "user_id"
        const val MAX_EVENTS = 500
    }
}
