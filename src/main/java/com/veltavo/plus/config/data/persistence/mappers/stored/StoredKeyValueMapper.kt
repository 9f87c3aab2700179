/*
 * Turns a persisted PIN restriction config into its stored model, carrying over the enabled flag
 * and static forgot-PIN URL as is.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.PinRestrictionStored
import com.veltavo.plus.config.data.persistence.entities.PinRestrictionConfig
import com.veltavo.plus.kotlin.mapper.Mapper

class StoredKeyValueMapper : Mapper<PinRestrictionConfig, PinRestrictionStored> {
    override fun map(input: PinRestrictionConfig): PinRestrictionStored {
        // No field is changed or defaulted here.
        return PinRestrictionStored(
            enabled = input.enabled,
            forgotPinUrlStatic = input.forgotPinUrlStatic,
        )
    }
}
