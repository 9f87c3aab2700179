/*
 * Supplies the search mapper from SearchStored to SearchEntity by constructing a
 * RangeEntityMapper, ignoring the scope and params.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SearchStored
import com.veltavo.plus.config.data.persistence.entities.SearchEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.RangeEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.scope.Scope

internal object SearchEntityMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<SearchStored, SearchEntity>> {
    /**
     * Every call yields a fresh instance typed only as the Mapper interface.
     */
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): Mapper<SearchStored, SearchEntity> = RangeEntityMapper()
}
