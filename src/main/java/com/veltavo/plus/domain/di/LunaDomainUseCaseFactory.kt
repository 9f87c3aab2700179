/*
 * Defines two Koin factories: an object that builds LunaDomainUseCase from the scope's
 * LunaLauncher, and an internal lambda that builds AuthConfigUseCase.
 */
package com.veltavo.plus.domain.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.domain.usecases.AuthConfigUseCase
import com.veltavo.plus.domain.usecases.LunaDomainUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LunaDomainUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, LunaDomainUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): LunaDomainUseCase {
        return LunaDomainUseCase(scope.get(LunaLauncher::class, null, null))
    }
}

/**
 * The type for scope.get() is inferred from the lunaSDK constructor parameter, and the parameters
 * holder is discarded.
 */
internal val LunaAuthConfigUseCaseFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> AuthConfigUseCase =
    { scope, _ ->
        AuthConfigUseCase(lunaSDK = scope.get())
    }
