/*
 * Maps a persisted NotVersionedFlagEntity to NotVersionedFlagStored by copying its enabled value,
 * so the stored flag has the same state as the entity.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.NotVersionedFlagStored
import com.veltavo.plus.config.data.persistence.entities.NotVersionedFlagEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class NotVersionedFlagEntityMapper : Mapper<NotVersionedFlagEntity, NotVersionedFlagStored> {

    override fun map(entity: NotVersionedFlagEntity): NotVersionedFlagStored {
        return NotVersionedFlagStored(enabled = entity.enabled)
    }
}
