/*
 * Supplies the AlexaBrandIdentifierStored to AlexaBrandIdentifier mapper as a Koin-style
 * definition. It is a stateless Function2 over the resolving Scope and a ParametersHolder.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AlexaBrandIdentifierStored
import com.veltavo.plus.config.data.persistence.mappers.domain.AlexaBrandIdentifierMapper
import com.veltavo.plus.config.domain.models.AlexaBrandIdentifier
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlexaBrandIdentifierDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<AlexaBrandIdentifierStored, AlexaBrandIdentifier>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<AlexaBrandIdentifierStored, AlexaBrandIdentifier> {
        // Scope and parameters go unused, so this mapper has no injected dependencies, and each
        // invocation yields a new instance.
        return AlexaBrandIdentifierMapper()
    }
}
