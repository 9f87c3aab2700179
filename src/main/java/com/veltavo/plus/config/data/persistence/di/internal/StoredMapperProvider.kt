/*
 * Creates a DynamicMenuMapper per call for Koin, returned as the concrete class rather than as
 * Mapper, without using scope or parameters.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.persistence.mappers.stored.DynamicMenuMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StoredMapperProvider : Function2<Scope, ParametersHolder, DynamicMenuMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicMenuMapper = DynamicMenuMapper()
}
