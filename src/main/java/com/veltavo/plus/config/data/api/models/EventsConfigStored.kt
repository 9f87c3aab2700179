/*
 * Every event setting may be null. Units are in the names: progress frequency is in milliseconds,
 * and the batch and session values are in seconds.
 */
package com.veltavo.plus.config.data.api.models

data class EventsConfigStored(
    val enabled: Boolean?,
    val endpoint: String?,
    val playbackProgressFrequencyInMs: Int?,
    val batchFrequencyInSeconds: Int?,
    val eventsLimit: Int?,
    val sessionTTLInSeconds: Long?,
    val enableOfflineEvents: Boolean?
)
