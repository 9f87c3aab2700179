package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.AuthConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shares the launcher type with the sdk use case, so one unqualified binding serves both.
 */
internal val LunaDomainUseCaseFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> AuthConfigUseCase =
    { scope, _ ->
        AuthConfigUseCase(lunaSDK = scope.get())
    }
