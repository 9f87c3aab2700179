/*
 * Koin definition that builds a PerformRequestUseCase on the SonicRepository resolved from the
 * scope, leaving the parameters holder unread.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.PerformRequestUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object PerformRequestUseCaseFactory : Lambda<PerformRequestUseCase>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, PerformRequestUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): PerformRequestUseCase {
        // Koin throws at this point if no SonicRepository is registered in the scope chain.
        return PerformRequestUseCase(
            scope.get<SonicRepository>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
