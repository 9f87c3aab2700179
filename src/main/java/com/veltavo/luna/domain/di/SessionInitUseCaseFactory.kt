/*
 * Koin definition that builds a SessionInitUseCase from the scope's LunaArgsMapper and
 * SonicRepository, each looked up by class with no qualifier or parameters.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.mappers.LunaArgsMapper
import com.veltavo.luna.domain.usecases.SessionInitUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionInitUseCaseFactory :
        Function2<Scope, ParametersHolder, SessionInitUseCase> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SessionInitUseCase {
        // Lookups run in argument order; if either type has no definition, Koin throws and no use
        // case is built.
        return SessionInitUseCase(
                lunaArgsToParamsMapper = scope.get(LunaArgsMapper::class, null, null) as LunaArgsMapper,
                sonicRepository = scope.get(SonicRepository::class, null, null) as SonicRepository,
        )
    }
}
