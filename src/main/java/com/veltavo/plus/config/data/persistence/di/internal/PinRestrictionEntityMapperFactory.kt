/*
 * Provides the stored-to-entity mapper for PIN restriction config by constructing an
 * AliasPairEntityMapper, needing nothing from the scope or params.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.PinRestrictionStored
import com.veltavo.plus.config.data.persistence.entities.PinRestrictionConfig
import com.veltavo.plus.config.data.persistence.mappers.entity.AliasPairEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.scope.Scope

internal object PinRestrictionEntityMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<PinRestrictionStored, PinRestrictionConfig>> {
    /**
     * Each call builds a new instance, exposed only through the Mapper interface.
     */
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): Mapper<PinRestrictionStored, PinRestrictionConfig> = AliasPairEntityMapper()
}
