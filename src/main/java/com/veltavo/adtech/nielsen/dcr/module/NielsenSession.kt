/*
 * Pairs a session id with its last-used time in milliseconds.
 */
package com.veltavo.adtech.nielsen.dcr.module

data class NielsenSession(
    val sessionId: String,
    val lastUsedTimeMillis: Long
)
