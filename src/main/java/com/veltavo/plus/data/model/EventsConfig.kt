/*
 * Serializable event-reporting settings whose fields all default to null, so kotlinx.serialization
 * decodes input that omits any of them.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EventsConfig(
    val enabled: Boolean? = null,
    val endpoint: String? = null,
    val playbackProgressFrequencyInMs: Int? = null,
    val batchFrequencyInSeconds: Int? = null,
    val eventsLimit: Int? = null,
    val sessionTTLInSeconds: Long? = null,
    val enableOfflineEvents: Boolean? = null,
)
