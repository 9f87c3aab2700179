/*
 * Copies a stored PIN restriction, its enabled flag and static forgot-PIN URL, into the
 * PinRestrictionConfig persistence entity, with both values unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.PinRestrictionStored
import com.veltavo.plus.config.data.persistence.entities.PinRestrictionConfig
import com.veltavo.plus.kotlin.mapper.Mapper

class AliasPairEntityMapper : Mapper<PinRestrictionStored, PinRestrictionConfig> {
    override fun map(param: PinRestrictionStored): PinRestrictionConfig {
        return PinRestrictionConfig(
            enabled = param.enabled,
            forgotPinUrlStatic = param.forgotPinUrlStatic
        )
    }
}
