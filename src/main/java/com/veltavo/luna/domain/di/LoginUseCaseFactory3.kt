package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.login.GetUserUseCase
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Resolves sessionRepository from the scope; the caller's parameters do not affect the result.
 */
internal object LoginUseCaseFactory3 :
    (Scope, a) -> GetUserUseCase {
    override fun invoke(
        scope: Scope,
        parameters: a
    ): GetUserUseCase {
        return GetUserUseCase(
            authRepository = scope.get()
            )
    }
}
