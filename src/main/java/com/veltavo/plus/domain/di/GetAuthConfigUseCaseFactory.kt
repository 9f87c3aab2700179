/*
 * Builds a GetAuthConfigUseCase for Koin, taking its config cache from the scope by type and
 * ignoring parameters.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetAuthConfigUseCaseFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> GetAuthConfigUseCase = { scope, _ ->
    GetAuthConfigUseCase(configCache = scope.get())
}
