/*
 * Supplies the mapper from the Olof domain model to OlofModel as an object that can be called as a
 * Koin definition.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.OlofModel
import com.veltavo.plus.config.data.persistence.mappers.stored.OlofMapper
import com.veltavo.plus.config.domain.models.Olof
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OlofMapperFactory :
    (Scope, ParametersHolder) -> Mapper<Olof, OlofModel> {
    /**
     * Scope and params go unused, and each call makes a new OlofMapper.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<Olof, OlofModel> = OlofMapper()
}
