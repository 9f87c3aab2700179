/*
 * Koin definition for SkipOnBoardingUseCase, whose configCache is resolved unqualified by the
 * parameter's type; parameters are ignored.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.SkipOnBoardingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SkipOnBoardingUseCaseFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> SkipOnBoardingUseCase =
    { scope, _ ->
        SkipOnBoardingUseCase(configCache = scope.get())
    }
