/*
 * Converts the domain pin restriction into its stored form, copying the enabled flag and the
 * static forgot-PIN URL as they are, with no check on the URL.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.PinRestrictionStored
import com.veltavo.plus.config.domain.models.PinRestriction
import com.veltavo.plus.kotlin.mapper.Mapper

internal class PinRestrictionMapper : Mapper<PinRestriction, PinRestrictionStored> {
    override fun map(param: PinRestriction) = PinRestrictionStored(
        enabled = param.enabled,
        forgotPinUrlStatic = param.forgotPinUrlStatic
    )
}
