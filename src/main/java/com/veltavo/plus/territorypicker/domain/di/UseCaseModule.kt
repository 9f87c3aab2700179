/*
 * Declares the territory use cases in a Koin module as factories, each built by a function object
 * that fetches the TerritoryRepository from the resolving scope and passes it to the
 * implementation.
 */
package com.veltavo.plus.territorypicker.domain.di

import com.veltavo.plus.territorypicker.domain.repositories.TerritoryRepository
import com.veltavo.plus.territorypicker.domain.usecases.GetCurrentTerritoryUseCase
import com.veltavo.plus.territorypicker.domain.usecases.GetTerritoryOptionsUseCaseImpl
import com.veltavo.plus.territorypicker.domain.usecases.SaveTerritoryUseCaseImpl
import com.veltavo.plus.territorypicker.domain.usecases.SetTerritoryUseCase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseModule {

    fun declare(module: Module) {
        with(module) {
            // Factory definitions give a new use-case instance on every get or inject rather than
            // a shared one.
            factory(definition = GetTerritoriesUseCaseFactory)
            factory(definition = SaveTerritoryUseCaseFactory)
        }
    }

    object GetTerritoriesUseCaseFactory :
        Function2<Scope, ParametersHolder, GetCurrentTerritoryUseCase> {

        /**
         * Binds GetTerritoryOptionsUseCaseImpl under the GetCurrentTerritoryUseCase type, so
         * consumers must request that interface to receive it.
         */
        override fun invoke(scope: Scope, parameters: ParametersHolder): GetCurrentTerritoryUseCase =
            GetTerritoryOptionsUseCaseImpl(repository = scope.get<TerritoryRepository>())
    }

    object SaveTerritoryUseCaseFactory : Function2<Scope, ParametersHolder, SetTerritoryUseCase> {

        override fun invoke(scope: Scope, parameters: ParametersHolder): SetTerritoryUseCase =
            SaveTerritoryUseCaseImpl(repository = scope.get<TerritoryRepository>())
    }
}
