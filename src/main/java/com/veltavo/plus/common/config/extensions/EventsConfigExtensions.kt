/*
 * Converts nullable EventsConfig values into an EventManagerConfig, filling each missing value
 * with a fixed default.
 */
package com.veltavo.plus.common.config.extensions

import com.veltavo.android.events.EventManagerConfig
import com.veltavo.plus.data.model.EventsConfig
import com.veltavo.plus.kotlin.extensions.BooleanExtensionsKt.orFalse

fun EventsConfig.toEventManagerConfig(): EventManagerConfig {
    // Inside apply, this is the new EventManagerConfig, so the this@toEventManagerConfig label is
    // needed to read the source's same-named fields.
    return EventManagerConfig().apply {
        endpoint = this@toEventManagerConfig.endpoint ?: ""
        playbackProgressFrequencyInMs = this@toEventManagerConfig.playbackProgressFrequencyInMs ?: 0
        batchFrequencyInSeconds = this@toEventManagerConfig.batchFrequencyInSeconds
            ?: EventManagerConfig.DEFAULT_TIMER_INTERVAL_IN_S
        eventsLimit = this@toEventManagerConfig.eventsLimit ?: 100
        // The default TTL of 1800 seconds equals 30 minutes.
        sessionTTLInSeconds = this@toEventManagerConfig.sessionTTLInSeconds ?: 1800L
        enableOfflineEvents = orFalse(this@toEventManagerConfig.enableOfflineEvents)
    }
}
