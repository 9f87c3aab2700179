/*
 * Builds a LunaSdkUseCase for Koin, resolving the Luna SDK from the scope by type and ignoring
 * parameters.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.LunaSdkUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LunaSdkUseCaseFactory: (scope: Scope, parameterHolder: ParametersHolder) -> LunaSdkUseCase =
    { scope, _ ->
        LunaSdkUseCase(lunaSDK = scope.get())
    }
