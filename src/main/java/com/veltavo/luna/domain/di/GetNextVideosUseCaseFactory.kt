/*
 * Koin definition that creates a GetNextVideosUseCase from the scope's SonicRepository.
 * NextVideosRepositoryFactory resolves this use case in turn.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.GetNextVideosUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object GetNextVideosUseCaseFactory : Lambda<GetNextVideosUseCase>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, GetNextVideosUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): GetNextVideosUseCase {
        // Koin throws at this point if no SonicRepository is registered in the scope chain.
        return GetNextVideosUseCase(
            scope.get<SonicRepository>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
