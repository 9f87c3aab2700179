/*
 * Builds a LoginUseCase for Koin by resolving its two dependencies from the calling scope, so each
 * call returns a new instance.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.SessionRepository
import com.veltavo.luna.domain.usecases.login.LoginUseCase
import com.veltavo.luna.mappers.ThrowableMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LoginUseCase receives SessionRepository as its auth repository; the same pair of
 * dependencies backs LogoutUseCase.
 */
object LoginUseCaseFactory : Function2<Scope, ParametersHolder, LoginUseCase> {
    /**
     * parametersHolder is ignored, and both lookups pass no qualifier, so resolution fails unless
     * the scope defines an unqualified SessionRepository and ThrowableMapper.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginUseCase {
        return LoginUseCase(
            authRepository = scope.get(SessionRepository::class, null, null) as SessionRepository,
            lunaErrorMapper = scope.get(ThrowableMapper::class, null, null) as ThrowableMapper
        )
    }
}
