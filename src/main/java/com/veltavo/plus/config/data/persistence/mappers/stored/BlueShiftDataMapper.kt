/*
 * Converts a BlueShiftData domain model into BlueShiftDataStored by copying its key, which is the
 * only field it reads.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.BlueShiftDataStored
import com.veltavo.plus.config.domain.models.BlueShiftData
import com.veltavo.plus.kotlin.mapper.Mapper

internal class BlueShiftDataMapper : Mapper<BlueShiftData, BlueShiftDataStored> {

    override fun map(param: BlueShiftData): BlueShiftDataStored {
        return BlueShiftDataStored(
            key = param.key,
        )
    }
}
