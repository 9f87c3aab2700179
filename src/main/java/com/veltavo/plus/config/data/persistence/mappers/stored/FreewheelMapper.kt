/*
 * Converts a Freewheel model into FreewheelStored, copying nielsenDarId and gdpr across by name
 * without any transformation.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.FreewheelStored
import com.veltavo.plus.data.model.Freewheel
import com.veltavo.plus.kotlin.mapper.Mapper

internal class FreewheelMapper : Mapper<Freewheel, FreewheelStored> {

    override fun map(param: Freewheel): FreewheelStored {
        return FreewheelStored(
            nielsenDarId = param.nielsenDarId,
            gdpr = param.gdpr
        )
    }
}
