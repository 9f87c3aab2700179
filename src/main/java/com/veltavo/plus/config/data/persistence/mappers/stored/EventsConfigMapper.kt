/*
 * Builds the stored events configuration from the data-layer EventsConfig field for field, so it
 * yields the same stored type that EventsConfigEntityMapper builds.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.EventsConfigStored
import com.veltavo.plus.data.model.EventsConfig
import com.veltavo.plus.kotlin.mapper.Mapper

internal class EventsConfigMapper : Mapper<EventsConfig, EventsConfigStored> {
    /**
     * Nothing is validated or defaulted here, so every source value reaches the stored model as it
     * is.
     */
    override fun map(param: EventsConfig) = EventsConfigStored(
        enabled = param.enabled,
        endpoint = param.endpoint,
        playbackProgressFrequencyInMs = param.playbackProgressFrequencyInMs,
        batchFrequencyInSeconds = param.batchFrequencyInSeconds,
        eventsLimit = param.eventsLimit,
        sessionTTLInSeconds = param.sessionTTLInSeconds,
        enableOfflineEvents = param.enableOfflineEvents
    )
}
