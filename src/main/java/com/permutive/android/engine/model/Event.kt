package com.permutive.android.engine.model

/**
 * One event as the query engine sees it: its type (the event's name), properties, time (an ISO-8601
 * string), and the session and view it was tracked in.
 */
data class Event(
    val eventId: String? = null,
    val eventType: String,
    val properties: Map<String, Any>,
    val time: String,
    val sessionId: String? = null,
    val viewId: String? = null
) {
    fun name(): String = eventType

    fun properties(): Map<String, Any> = properties

    fun time(): String = time

    fun sessionId(): String? = sessionId

    fun viewId(): String? = viewId
}
