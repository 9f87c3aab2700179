/*
 * Returns a PairEntityMapper as the Mapper from VersionsStored to VersionsEntity, with the object
 * itself acting as the Koin definition function.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.VersionsStored
import com.veltavo.plus.config.data.persistence.entities.VersionsEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.PairEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [VersionsStored] to
 * [VersionsEntity] presented as koin definition.
 */
internal object VersionsEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<VersionsStored, VersionsEntity> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<VersionsStored, VersionsEntity> {
        // Constructs the mapper without dependencies and without using the scope or parameters
        // passed in.
        return PairEntityMapper()
    }
}
