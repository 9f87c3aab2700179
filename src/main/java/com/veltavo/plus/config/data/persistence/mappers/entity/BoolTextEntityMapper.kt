/*
 * Copies the two fields of a FreewheelStored value, gdpr and nielsenDarId, into a new
 * FreewheelEntity under the same names, with no conversion.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.FreewheelStored
import com.veltavo.plus.config.data.persistence.entities.FreewheelEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class BoolTextEntityMapper : Mapper<FreewheelStored, FreewheelEntity> {
    override fun map(input: FreewheelStored): FreewheelEntity {
        return FreewheelEntity(
            gdpr = input.gdpr,
            nielsenDarId = input.nielsenDarId,
        )
    }
}
