/*
 * Converts the persisted StoredAlexaBrandIdentifier into AlexaBrandIdentifierStored by copying
 * brandIdentifier across. This is the same target type that AlexaBrandIdentifierMapper produces
 * from the domain model.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AlexaBrandIdentifierStored
import com.veltavo.plus.config.data.persistence.entities.StoredAlexaBrandIdentifier
import com.veltavo.plus.kotlin.mapper.Mapper

internal class StoredAlexaBrandIdentifierMapper :
    Mapper<StoredAlexaBrandIdentifier, AlexaBrandIdentifierStored> {

    override fun map(param: StoredAlexaBrandIdentifier): AlexaBrandIdentifierStored {
        return AlexaBrandIdentifierStored(
            brandIdentifier = param.brandIdentifier
        )
    }
}
