/*
 * Creates a GetShowUseCase around the sonicRepository dependency resolved from the Koin scope by
 * the constructor's declared type, ignoring the call parameters.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.GetShowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetShowUseCaseFactory :
    (Scope, ParametersHolder) -> GetShowUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetShowUseCase {
        return GetShowUseCase(
            sonicRepository = scope.get()
            )
    }
}
