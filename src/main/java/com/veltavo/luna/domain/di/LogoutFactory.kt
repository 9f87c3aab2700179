package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.SessionRepository
import com.veltavo.luna.domain.usecases.login.LogoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LogoutUseCase uses the same SessionRepository and ThrowableMapper lookup as LoginUseCase.
 */
internal object LogoutFactory : Function2<Scope, ParametersHolder, LogoutUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LogoutUseCase {
        return LogoutUseCase(
            authRepository = scope.get(SessionRepository::class, null, null) as SessionRepository
        )
    }
}
