/*
 * Builds an IsPaywallDisabledUseCase for Koin; its single dependency is resolved from the scope by
 * the constructor's parameter type.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val IsPaywallDisabledUseCaseFactory:
    (scope: Scope, parameterHolder: ParametersHolder) -> IsPaywallDisabledUseCase = { scope, _ ->
        IsPaywallDisabledUseCase(scope.get())
    }
