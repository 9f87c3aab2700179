/*
 * Builds the NavigationConfig-to-stored mapper, resolving its one dependency from the Koin scope
 * when invoked.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.NavigationConfigStored
import com.veltavo.plus.config.data.persistence.mappers.stored.NavigationConfigMapper
import com.veltavo.plus.data.model.NavigationConfig
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NavigationConfigMapperFactory :
    (Scope, ParametersHolder) -> Mapper<NavigationConfig, NavigationConfigStored> {

    /**
     * The dynamic navigation mapper is fetched by type alone, with no qualifier, and its type is
     * inferred from the constructor parameter; Koin's get throws if nothing matches.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<NavigationConfig, NavigationConfigStored> =
        NavigationConfigMapper(
            dynamicNavigationMapper = scope.get()
        )
}
