package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.SessionRepository
import com.veltavo.luna.domain.usecases.login.LogoutUseCase
import com.veltavo.luna.mappers.ThrowableMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LogoutUseCase uses the same SessionRepository and ThrowableMapper lookup as LoginUseCase.
 */
object LogoutFactory : Function2<Scope, ParametersHolder, LogoutUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LogoutUseCase {
        return LogoutUseCase(
            loginRepository = scope.get(SessionRepository::class, null, null) as SessionRepository,
            mapper = scope.get(ThrowableMapper::class, null, null) as ThrowableMapper
        )
    }
}
