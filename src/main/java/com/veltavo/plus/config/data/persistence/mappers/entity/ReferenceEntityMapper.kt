/*
 * Puts the key from BlueShiftDataStored into a BlueShiftDataEntity, copying it unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.BlueShiftDataStored
import com.veltavo.plus.config.data.persistence.entities.BlueShiftDataEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class ReferenceEntityMapper : Mapper<BlueShiftDataStored, BlueShiftDataEntity> {
    override fun map(param: BlueShiftDataStored) = BlueShiftDataEntity(
        key = param.key
    )
}
