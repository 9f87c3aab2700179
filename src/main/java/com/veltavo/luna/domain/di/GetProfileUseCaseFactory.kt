/*
 * Koin definition that creates a GetProfileUseCase wrapping the SonicRepository resolved from the
 * scope; injection parameters are ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.GetProfileUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object GetProfileUseCaseFactory : Lambda<GetProfileUseCase>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, GetProfileUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): GetProfileUseCase {
        // Each invoke constructs a new use case around whichever SonicRepository the scope
        // returns.
        return GetProfileUseCase(
            scope.get<SonicRepository>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
