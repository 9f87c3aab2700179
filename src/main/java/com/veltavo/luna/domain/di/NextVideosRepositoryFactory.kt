/*
 * Koin definition that builds a NextVideosRepository around a GetNextVideosUseCase resolved from
 * the scope. GetNextVideosUseCaseFactory builds that use case from a SonicRepository, so resolving
 * this repository walks that chain.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.NextVideosRepository
import com.veltavo.luna.domain.usecases.GetNextVideosUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object NextVideosRepositoryFactory : Lambda<NextVideosRepository>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, NextVideosRepository> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): NextVideosRepository {
        // The repository depends on the use case here, so the use-case definition must not in turn
        // request NextVideosRepository.
        return NextVideosRepository(
            scope.get<GetNextVideosUseCase>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
