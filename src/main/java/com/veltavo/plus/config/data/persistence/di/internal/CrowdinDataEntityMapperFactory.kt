/*
 * Returns an IdEntityMapper as the Koin-provided Mapper from CrowdinDataStored to
 * CrowdinDataEntity. The object implements the definition function type itself, so registering it
 * needs no wrapping lambda.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.CrowdinDataStored
import com.veltavo.plus.config.data.persistence.entities.CrowdinDataEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.IdEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [CrowdinDataStored] to
 * [CrowdinDataEntity] presented as koin definition.
 */
internal object CrowdinDataEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<CrowdinDataStored, CrowdinDataEntity> {
    // Both arguments are accepted only to match that function type and are not read.
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<CrowdinDataStored, CrowdinDataEntity> {
        return IdEntityMapper()
    }
}
