/*
 * Supplies the Mapper from NavigationConfigStored to NavigationConfigEntity as a
 * DynamicMenuEntityMapper whose navigation mapper comes from the Koin scope.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.NavigationConfigStored
import com.veltavo.plus.config.data.persistence.entities.NavigationConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.DynamicMenuEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [NavigationConfigStored] to
 * [NavigationConfigEntity] presented as koin definition.
 */
internal object NavigationConfigEntityMapperFactory :
    (Scope, ParametersHolder) -> Mapper<NavigationConfigStored, NavigationConfigEntity> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<NavigationConfigStored, NavigationConfigEntity> {
        // Without a qualifier, scope.get looks up the definition by the type of the
        // dynamicNavigationMapper parameter alone. An unqualified definition of that type must
        // therefore be registered, otherwise Koin throws and no mapper is built.
        return DynamicMenuEntityMapper(
            dynamicNavigationMapper = scope.get()
        )
    }
}
