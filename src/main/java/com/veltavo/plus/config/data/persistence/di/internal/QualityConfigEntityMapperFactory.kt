/*
 * Provides the mapper from stored quality config to QualityConfigEntity by constructing a
 * SingleValueEntityMapper; scope and params are unused.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.QualityConfigStored
import com.veltavo.plus.config.data.persistence.entities.QualityConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.SingleValueEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.scope.Scope

internal object QualityConfigEntityMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<QualityConfigStored, QualityConfigEntity>> {
    /**
     * No instance is kept, so each call returns a separate mapper seen only through the Mapper
     * type.
     */
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): Mapper<QualityConfigStored, QualityConfigEntity> = SingleValueEntityMapper()
}
