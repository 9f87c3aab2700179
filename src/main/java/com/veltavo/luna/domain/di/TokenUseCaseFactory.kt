/*
 * Koin definition binding TokenUseCase to HomeTerritoryHintProvider, so requests for the use case
 * receive a provider built on the scope's HomeTerritoryHintRepository.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.HomeTerritoryHintRepository
import com.veltavo.luna.domain.usecases.bootstrap.HomeTerritoryHintProvider
import com.veltavo.luna.domain.usecases.bootstrap.TokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenUseCaseFactory : Function2<Scope, ParametersHolder, TokenUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TokenUseCase {
        // That repository exposes suspend accessors for the session and refresh tokens.
        return HomeTerritoryHintProvider(
            homeTerritoryHintRepository = scope.get(HomeTerritoryHintRepository::class, null, null) as HomeTerritoryHintRepository
        )
    }
}
