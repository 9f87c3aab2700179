/*
 * Builds the NavigationConfigEntityMapper that maps NavigationConfigEntity to
 * NavigationConfigStored, giving it a DynamicMenuEntityMapper fetched from the Koin scope.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.NavigationConfigStored
import com.veltavo.plus.config.data.persistence.entities.NavigationConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.DynamicMenuEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.NavigationConfigEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WrappingMapperFactory : Function2<Scope, ParametersHolder, Mapper<NavigationConfigEntity, NavigationConfigStored>> {
    /**
     * Parameters go unused, and the dynamic menu dependency is resolved again each time this runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<NavigationConfigEntity, NavigationConfigStored> = NavigationConfigEntityMapper(
        dynamicMenuEntityToStoredMapper = scope.get<DynamicMenuEntityMapper>()
    )
}
