/*
 * Koin definition that builds a SocialLoginUseCase from the scope's SessionRepository and
 * ThrowableMapper.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.SessionRepository
import com.veltavo.luna.domain.usecases.login.SocialLoginUseCase
import com.veltavo.luna.mappers.ThrowableMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SocialLoginUseCaseFactory : Function2<Scope, ParametersHolder, SocialLoginUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SocialLoginUseCase {
        // A SessionRepository, the type SessionRepositoryFactory builds from five data sources,
        // goes in as the auth repository, and the ThrowableMapper becomes its error mapper.
        return SocialLoginUseCase(
            authRepository = scope.get(SessionRepository::class, null, null) as SessionRepository,
            lunaErrorMapper = scope.get(ThrowableMapper::class, null, null) as ThrowableMapper
        )
    }
}
