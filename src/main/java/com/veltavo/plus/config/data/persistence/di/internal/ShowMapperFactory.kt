/*
 * Provides the conversion from ComScoreEntity to ComScoreStored by returning a
 * ComScoreEntityMapper from a definition-shaped function object.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.ComScoreStored
import com.veltavo.plus.config.data.persistence.entities.ComScoreEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.ComScoreEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShowMapperFactory : Function2<Scope, ParametersHolder, Mapper<ComScoreEntity, ComScoreStored>> {
    /**
     * Both inputs are ignored, and every invocation allocates a new mapper without constructor
     * arguments.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<ComScoreEntity, ComScoreStored> = ComScoreEntityMapper()
}
