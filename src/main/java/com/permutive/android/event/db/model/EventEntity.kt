package com.permutive.android.event.db.model

import java.util.Date

/**
 * A tracked event as stored until it is published: its user, session and view, name, time, the
 * segments the user was in, its properties, its publish status, how it is processed (on the
 * device's engine and the server, or the server only) and its own id.
 */
data class EventEntity(
    val id: Long = 0,
    val userId: String?,
    val sessionId: String?,
    val viewId: String?,
    val name: String,
    val time: Date,
    val segments: List<Int>,
    val properties: Map<String, Any>,
    val status: String,
    val processingType: String,
    val eventId: String
)
