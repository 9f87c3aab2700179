/*
 * Koin definition that creates a SearchShowsUseCase backed by the scope's SonicRepository;
 * injection parameters are ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.SearchShowsUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object SearchShowsUseCaseFactory : Lambda<SearchShowsUseCase>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, SearchShowsUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): SearchShowsUseCase {
        // Each invoke constructs a new use case around whichever SonicRepository the scope
        // returns.
        return SearchShowsUseCase(
            scope.get<SonicRepository>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
