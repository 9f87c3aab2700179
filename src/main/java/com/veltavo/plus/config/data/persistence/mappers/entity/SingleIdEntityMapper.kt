/*
 * Wraps the single enabled flag of a NotVersionedFlagStored in a NotVersionedFlagEntity, copying
 * its value unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.NotVersionedFlagStored
import com.veltavo.plus.config.data.persistence.entities.NotVersionedFlagEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class SingleIdEntityMapper : Mapper<NotVersionedFlagStored, NotVersionedFlagEntity> {
    override fun map(input: NotVersionedFlagStored): NotVersionedFlagEntity {
        return NotVersionedFlagEntity(enabled = input.enabled)
    }
}
