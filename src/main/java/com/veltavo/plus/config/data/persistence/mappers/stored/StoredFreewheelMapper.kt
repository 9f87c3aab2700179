/*
 * Converts a persisted FreewheelEntity into FreewheelStored, copying nielsenDarId and gdpr by
 * name, as FreewheelMapper does from the model side.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.FreewheelStored
import com.veltavo.plus.config.data.persistence.entities.FreewheelEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class StoredFreewheelMapper : Mapper<FreewheelEntity, FreewheelStored> {

    override fun map(param: FreewheelEntity): FreewheelStored {
        return FreewheelStored(
            nielsenDarId = param.nielsenDarId,
            gdpr = param.gdpr
        )
    }
}
