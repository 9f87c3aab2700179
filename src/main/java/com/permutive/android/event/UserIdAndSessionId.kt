/*
 * Pairs a user id with its session id. Data-class equality lets distinctUntilChanged drop repeats.
 */
package com.permutive.android.event

internal data class UserIdAndSessionId(
    val userId: String,
    val sessionId: String
)
