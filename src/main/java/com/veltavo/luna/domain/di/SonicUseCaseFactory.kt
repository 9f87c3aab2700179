/*
 * Koin definition that creates a SonicUseCase over the SonicRepository resolved from the scope,
 * ignoring injection parameters.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.SonicUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object SonicUseCaseFactory : Lambda<SonicUseCase>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, SonicUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): SonicUseCase {
        // Each invoke constructs a new use case around whichever SonicRepository the scope
        // returns.
        return SonicUseCase(
            scope.get<SonicRepository>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
