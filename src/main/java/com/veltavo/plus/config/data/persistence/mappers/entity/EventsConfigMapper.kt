package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.EventsConfigStored
import com.veltavo.plus.config.data.persistence.entities.EventsConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps events configuration model class [EventsConfigStored] to the entity class [EventsConfigEntity].
 * This is a simple mapper of one to one properties
 */
internal class EventsConfigMapper : Mapper<EventsConfigStored, EventsConfigEntity> {
    /**
     * Units are kept as named: the playback progress frequency stays in milliseconds, while the
     * batch frequency and session TTL stay in seconds. No conversion or range check is done, so a
     * zero or negative value is persisted unchanged.
     */
    override fun map(param: EventsConfigStored) = EventsConfigEntity(
        enabled = param.enabled,
        endpoint = param.endpoint,
        playbackProgressFrequencyInMs = param.playbackProgressFrequencyInMs,
        batchFrequencyInSeconds = param.batchFrequencyInSeconds,
        eventsLimit = param.eventsLimit,
        sessionTTLInSeconds = param.sessionTTLInSeconds,
        enableOfflineEvents = param.enableOfflineEvents
    )
}
