/*
 * Gives a definition producing a NielsenEntityMapper that turns NielsenEntity into NielsenStored.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.NielsenStored
import com.veltavo.plus.config.data.persistence.entities.NielsenEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.NielsenEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NielsenFromEntityMapperFactory : Function2<Scope, ParametersHolder, Mapper<NielsenEntity, NielsenStored>> {
    /**
     * The scope and parameters are passed in but never read, and each invocation returns a freshly
     * built mapper.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<NielsenEntity, NielsenStored> = NielsenEntityMapper()
}
