/*
 * Supplies a Koin definition function that builds a GetUserStreamUseCase from the
 * SessionRepository in the calling scope, resolving it again on every invocation.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.SessionRepository
import com.veltavo.luna.domain.usecases.login.GetUserStreamUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds GetUserStreamUseCase, which depends only on SessionRepository; no parameters are read from
 * parametersHolder.
 */
internal object GetUserStreamUseCaseFactory : Function2<Scope, ParametersHolder, GetUserStreamUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetUserStreamUseCase {
        // The constructor calls its argument authRepository, but it receives whatever unqualified
        // SessionRepository binding the scope holds.
        return GetUserStreamUseCase(
            authRepository = scope.get(SessionRepository::class, null, null) as SessionRepository
        )
    }
}
