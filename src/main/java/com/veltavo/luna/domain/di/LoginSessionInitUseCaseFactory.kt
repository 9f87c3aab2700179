/*
 * Builds the login SessionInitUseCase for Koin from two by-type lookups, SessionRepository and
 * ThrowableMapper, with no qualifier, made in the scope given to invoke.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.SessionRepository
import com.veltavo.luna.domain.usecases.login.SessionInitUseCase
import com.veltavo.luna.mappers.ThrowableMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * SessionInitUseCase uses the same SessionRepository and ThrowableMapper lookup as LoginUseCase.
 */
internal object LoginSessionInitUseCaseFactory : Function2<Scope, ParametersHolder, SessionInitUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SessionInitUseCase {
        // parametersHolder is never read, so values passed at injection time never reach the use
        // case; a missing binding makes the lookup throw.
        return SessionInitUseCase(
            authRepository = scope.get(SessionRepository::class, null, null) as SessionRepository,
            lunaErrorMapper = scope.get(ThrowableMapper::class, null, null) as ThrowableMapper,
        )
    }
}
