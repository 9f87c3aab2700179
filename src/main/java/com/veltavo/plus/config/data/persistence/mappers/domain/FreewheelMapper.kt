/*
 * Copies the stored Freewheel gdpr and nielsenDarId values unchanged into the domain Freewheel,
 * field for field, with no checks or defaults.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.FreewheelStored
import com.veltavo.plus.data.model.Freewheel
import com.veltavo.plus.kotlin.mapper.Mapper

internal class FreewheelMapper : Mapper<FreewheelStored, Freewheel> {
    override fun map(param: FreewheelStored) = Freewheel(
        gdpr = param.gdpr,
        nielsenDarId = param.nielsenDarId
    )
}
