/*
 * Provides a FourTextBEntityMapper as the Mapper from NielsenStored to NielsenEntity, in the form
 * of a Koin definition function taking the scope and parameters.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.NielsenStored
import com.veltavo.plus.config.data.persistence.entities.NielsenEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.FourTextBEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [NielsenStored] to
 * [NielsenEntity] presented as koin definition.
 */
internal object NielsenEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<NielsenStored, NielsenEntity> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<NielsenStored, NielsenEntity> {
        // Uses neither the scope nor the parameters; each call constructs a new mapper.
        return FourTextBEntityMapper()
    }
}
