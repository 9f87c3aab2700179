/*
 * Holds nullable settings for event reporting; every field may be null, so callers must handle
 * absence.
 */
package com.veltavo.plus.config.data.persistence.entities

data class EventsConfigEntity(
    val enabled: Boolean?,
    val endpoint: String?,
    val playbackProgressFrequencyInMs: Int?,
    val batchFrequencyInSeconds: Int?,
    val eventsLimit: Int?,
    val sessionTTLInSeconds: Long?,
    val enableOfflineEvents: Boolean?
)
