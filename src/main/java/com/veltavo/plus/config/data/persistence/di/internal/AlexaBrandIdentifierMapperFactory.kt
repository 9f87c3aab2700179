/*
 * Supplies the mapper from the AlexaBrandIdentifier domain model to AlexaBrandIdentifierStored;
 * the object implements the (Scope, ParametersHolder) function type, so Koin can call it as a
 * definition.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AlexaBrandIdentifierStored
import com.veltavo.plus.config.data.persistence.mappers.stored.AlexaBrandIdentifierMapper
import com.veltavo.plus.config.domain.models.AlexaBrandIdentifier
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AlexaBrandIdentifierMapperFactory :
    (Scope, ParametersHolder) -> Mapper<AlexaBrandIdentifier, AlexaBrandIdentifierStored> {
    /**
     * Needs no other dependency: scope and params are ignored, and each call constructs a new
     * mapper.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<AlexaBrandIdentifier, AlexaBrandIdentifierStored> =
        AlexaBrandIdentifierMapper()
}
