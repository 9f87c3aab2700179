package com.veltavo.luna.domain.di

import com.veltavo.luna.mappers.ErrorMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * ErrorMapper has no dependencies; a new instance is built on each call.
 */
internal object MapperTFactory : Function2<Scope, DefinitionParameters, ErrorMapper> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ErrorMapper = ErrorMapper()
}
