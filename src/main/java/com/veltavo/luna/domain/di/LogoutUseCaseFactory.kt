package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.logout.LogoutUseCase
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Each call builds a new LogoutUseCase; the passed parameters are never read.
 */
internal object LogoutUseCaseFactory :
    (Scope, a) -> LogoutUseCase {
    override fun invoke(
        scope: Scope,
        parameters: a
    ): LogoutUseCase {
        return LogoutUseCase(
            authRepository = scope.get()
            )
    }
}
