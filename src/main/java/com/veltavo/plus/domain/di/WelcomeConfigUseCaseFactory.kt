/*
 * Koin definition for WelcomeConfigUseCase; configCache and isPaywallDisabledUseCase are resolved
 * unqualified by their parameter types, and the definition parameters are ignored.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.WelcomeConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WelcomeConfigUseCaseFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> WelcomeConfigUseCase =
    { scope, _ ->
        WelcomeConfigUseCase(
            configCache = scope.get(),
            isPaywallDisabledUseCase = scope.get(),
        )
    }
