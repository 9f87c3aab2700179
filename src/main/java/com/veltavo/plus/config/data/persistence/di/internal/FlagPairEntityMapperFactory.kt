/*
 * Supplies a new FlagPairEntityMapper per call, ignoring scope and params.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.persistence.mappers.entity.FlagPairEntityMapper
import org.koin.core.scope.Scope

/**
 * Typed as the concrete FlagPairEntityMapper, not as a Mapper interface.
 */
internal object FlagPairEntityMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, FlagPairEntityMapper> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): FlagPairEntityMapper = FlagPairEntityMapper()
}
