/*
 * Koin definition that produces a GetChannelUseCase backed by the SonicRepository resolved from
 * the calling scope; the parameters holder goes unused.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.GetChannelUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object GetChannelUseCaseFactory : Lambda<GetChannelUseCase>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, GetChannelUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): GetChannelUseCase {
        // Each invoke constructs a new use case around whichever SonicRepository the scope
        // returns.
        return GetChannelUseCase(
            scope.get<SonicRepository>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
