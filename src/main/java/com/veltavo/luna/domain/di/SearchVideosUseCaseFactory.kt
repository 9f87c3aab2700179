/*
 * Koin definition that creates a SearchVideosUseCase backed by the SonicRepository resolved from
 * the scope, with the parameters holder unread.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.SearchVideosUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object SearchVideosUseCaseFactory : Lambda<SearchVideosUseCase>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, SearchVideosUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): SearchVideosUseCase {
        // Koin throws at this point if no SonicRepository is registered in the scope chain.
        return SearchVideosUseCase(
            scope.get<SonicRepository>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
