/*
 * Copies the stored PIN restriction flag and static forgot-PIN URL into the domain PinRestriction
 * model.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.PinRestrictionStored
import com.veltavo.plus.config.domain.models.PinRestriction
import com.veltavo.plus.kotlin.mapper.Mapper

class PinRestrictionMapper : Mapper<PinRestrictionStored, PinRestriction> {
    /**
     * Nothing here ties the URL to the flag; both are copied.
     */
    override fun map(param: PinRestrictionStored): PinRestriction = PinRestriction(
        enabled = param.enabled,
        forgotPinUrlStatic = param.forgotPinUrlStatic
    )
}
