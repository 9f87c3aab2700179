/*
 * Resolves the unqualified HomeTerritoryHintRepository, which HomeTerritoryHintRepositoryFactory
 * builds from SessionStore and the dispatchers, and passes it to SetHomeTerritoryHintUseCase.
 * DeviceIdUseCaseFactory reads the same repository type through HomeTerritoryHintFetcher.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.HomeTerritoryHintRepository
import com.veltavo.luna.domain.usecases.bootstrap.BootstrapSaveUseCase
import com.veltavo.luna.domain.usecases.bootstrap.SetHomeTerritoryHintUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds BootstrapSaveUseCase to SetHomeTerritoryHintUseCase; shares HomeTerritoryHintRepository
 * with TokenUseCaseFactory.
 */
object BootstrapSaveUseCaseFactory : Function2<Scope, ParametersHolder, BootstrapSaveUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BootstrapSaveUseCase {
        // The repository is passed by name. The cast gives the KClass lookup's result its static
        // type.
        return SetHomeTerritoryHintUseCase(
            homeTerritoryHintRepository = scope.get(HomeTerritoryHintRepository::class, null, null) as HomeTerritoryHintRepository
        )
    }
}
