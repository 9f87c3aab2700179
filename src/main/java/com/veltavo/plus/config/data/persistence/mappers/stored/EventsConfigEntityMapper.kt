/*
 * Turns a persisted events configuration entity into its stored model, copying all seven fields by
 * name with no conversion.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.EventsConfigStored
import com.veltavo.plus.config.data.persistence.entities.EventsConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class EventsConfigEntityMapper : Mapper<EventsConfigEntity, EventsConfigStored> {
    /**
     * Units pass through unchanged, so progress frequency stays in milliseconds and batch
     * frequency and session TTL stay in seconds.
     */
    override fun map(param: EventsConfigEntity) = EventsConfigStored(
        enabled = param.enabled,
        endpoint = param.endpoint,
        playbackProgressFrequencyInMs = param.playbackProgressFrequencyInMs,
        batchFrequencyInSeconds = param.batchFrequencyInSeconds,
        eventsLimit = param.eventsLimit,
        sessionTTLInSeconds = param.sessionTTLInSeconds,
        enableOfflineEvents = param.enableOfflineEvents
    )
}
