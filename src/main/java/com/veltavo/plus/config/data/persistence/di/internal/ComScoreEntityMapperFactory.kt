/*
 * Produces a MapEntityMapper as the Mapper from ComScoreStored to ComScoreEntity. It is shaped as
 * a (Scope, ParametersHolder) function so Koin can call it when the mapper is requested.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.ComScoreStored
import com.veltavo.plus.config.data.persistence.entities.ComScoreEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.MapEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [ComScoreStored] to
 * [ComScoreEntity] presented as koin definition.
 */
internal object ComScoreEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<ComScoreStored, ComScoreEntity> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<ComScoreStored, ComScoreEntity> {
        // Nothing is looked up in the scope, so this definition needs no other registrations.
        return MapEntityMapper()
    }
}
