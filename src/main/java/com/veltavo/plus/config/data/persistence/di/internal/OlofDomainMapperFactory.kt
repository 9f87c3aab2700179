/*
 * Provides the OlofModel to Olof mapper as a stateless Koin-style definition over a Scope and a
 * ParametersHolder.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.OlofModel
import com.veltavo.plus.config.data.persistence.mappers.domain.OlofMapper
import com.veltavo.plus.config.domain.models.Olof
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OlofDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<OlofModel, Olof>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<OlofModel, Olof> {
        // The input type here is OlofModel rather than a Stored type. No dependencies are
        // resolved, and each call returns a new OlofMapper.
        return OlofMapper()
    }
}
