/*
 * Turns a stored Alexa brand identifier into the domain model by copying its single
 * brandIdentifier value unchanged through the shared Mapper interface.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.AlexaBrandIdentifierStored
import com.veltavo.plus.config.domain.models.AlexaBrandIdentifier
import com.veltavo.plus.kotlin.mapper.Mapper

internal class AlexaBrandIdentifierMapper : Mapper<AlexaBrandIdentifierStored, AlexaBrandIdentifier> {

    override fun map(param: AlexaBrandIdentifierStored): AlexaBrandIdentifier = AlexaBrandIdentifier(
        brandIdentifier = param.brandIdentifier
    )
}
