/*
 * Converts an AlexaBrandIdentifier domain model into AlexaBrandIdentifierStored by passing its
 * single brandIdentifier value through unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AlexaBrandIdentifierStored
import com.veltavo.plus.config.domain.models.AlexaBrandIdentifier
import com.veltavo.plus.kotlin.mapper.Mapper

internal class AlexaBrandIdentifierMapper : Mapper<AlexaBrandIdentifier, AlexaBrandIdentifierStored> {

    override fun map(param: AlexaBrandIdentifier): AlexaBrandIdentifierStored {
        // The value is passed by position, so it fills the stored type's first constructor
        // parameter.
        return AlexaBrandIdentifierStored(param.brandIdentifier)
    }
}
