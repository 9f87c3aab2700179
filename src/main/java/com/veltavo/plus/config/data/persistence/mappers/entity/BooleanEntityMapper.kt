/*
 * Wraps the stored brand identifier in a StoredAlexaBrandIdentifier persistence entity, copying
 * the identifier as is.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.AlexaBrandIdentifierStored
import com.veltavo.plus.config.data.persistence.entities.StoredAlexaBrandIdentifier
import com.veltavo.plus.kotlin.mapper.Mapper

class BooleanEntityMapper : Mapper<AlexaBrandIdentifierStored, StoredAlexaBrandIdentifier> {
    override fun map(param: AlexaBrandIdentifierStored) = StoredAlexaBrandIdentifier(
        brandIdentifier = param.brandIdentifier
    )
}
