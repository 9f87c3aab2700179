/*
 * Turns a persisted BlueShiftDataEntity into the BlueShiftDataStored model by passing its key
 * through unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.BlueShiftDataStored
import com.veltavo.plus.config.data.persistence.entities.BlueShiftDataEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class BlueShiftDataEntityMapper : Mapper<BlueShiftDataEntity, BlueShiftDataStored> {

    override fun map(entity: BlueShiftDataEntity): BlueShiftDataStored {
        // The key is the only value copied, and nothing is checked or converted.
        return BlueShiftDataStored(entity.key)
    }
}
