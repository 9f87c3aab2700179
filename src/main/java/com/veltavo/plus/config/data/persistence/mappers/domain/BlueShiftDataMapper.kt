/*
 * Copies the stored BlueShift key into the domain BlueShiftData, with no checks or transformation
 * of the value.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.BlueShiftDataStored
import com.veltavo.plus.config.domain.models.BlueShiftData
import com.veltavo.plus.kotlin.mapper.Mapper

internal class BlueShiftDataMapper : Mapper<BlueShiftDataStored, BlueShiftData> {

    override fun map(param: BlueShiftDataStored) = BlueShiftData(
        key = param.key
    )
}
