/*
 * Copies stored events settings field by field into the domain EventsConfig, with no defaults,
 * checks or unit conversion.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.EventsConfigStored
import com.veltavo.plus.data.model.EventsConfig
import com.veltavo.plus.kotlin.mapper.Mapper

public class EventsConfigMapper : Mapper<EventsConfigStored, EventsConfig> {
    override fun map(param: EventsConfigStored): EventsConfig {
        // Named arguments keep each value in its slot. Units are mixed: session TTL and batch
        // frequency are in seconds, playback progress frequency in milliseconds.
        return EventsConfig(
            enabled = param.enabled,
            endpoint = param.endpoint,
            eventsLimit = param.eventsLimit,
            sessionTTLInSeconds = param.sessionTTLInSeconds,
            batchFrequencyInSeconds = param.batchFrequencyInSeconds,
            playbackProgressFrequencyInMs = param.playbackProgressFrequencyInMs,
            enableOfflineEvents = param.enableOfflineEvents
        )
    }
}
