/*
 * Builds the NavigationConfigStored to NavigationConfig mapper as a Koin-style definition. It
 * feeds the mapper a DynamicMenuMapper taken from the Scope it is invoked with.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.NavigationConfigStored
import com.veltavo.plus.config.data.persistence.mappers.domain.DynamicMenuMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.NavigationConfigMapper
import com.veltavo.plus.data.model.NavigationConfig
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationConfigDomainMapperFactory : Function2<Scope, ParametersHolder, Mapper<NavigationConfigStored, NavigationConfig>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<NavigationConfigStored, NavigationConfig> {
        // Unlike the qualified lookups in the other factories here, DynamicMenuMapper is resolved
        // by type alone, so the scope needs an unqualified definition of that class. The
        // parameters are unused.
        return NavigationConfigMapper(scope.get<DynamicMenuMapper>())
    }
}
