/*
 * Builds the PinRestrictionStored to PinRestriction mapper as a Koin-style definition taking the
 * resolving Scope and a ParametersHolder.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.PinRestrictionStored
import com.veltavo.plus.config.data.persistence.mappers.domain.PinRestrictionMapper
import com.veltavo.plus.config.domain.models.PinRestriction
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PinRestrictionDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<PinRestrictionStored, PinRestriction>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<PinRestrictionStored, PinRestriction> {
        // Scope and parameters go unused, and each invocation creates a new PinRestrictionMapper,
        // so sharing depends on how the definition is registered.
        return PinRestrictionMapper()
    }
}
