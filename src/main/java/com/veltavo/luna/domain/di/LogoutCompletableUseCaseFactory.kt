/*
 * Creates a LogoutCompletableUseCase from the SessionRepository resolved from the Koin scope.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.SessionRepository
import com.veltavo.luna.domain.usecases.logout.LogoutCompletableUseCase

internal class LogoutCompletableUseCaseFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LogoutCompletableUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): LogoutCompletableUseCase {
        // The constructor's authRepository argument receives the SessionRepository, looked up by
        // class with no qualifier; the ParametersHolder is ignored.
        return LogoutCompletableUseCase(
            authRepository = scope.get(SessionRepository::class, null, null),
        )
    }

    companion object {
        val instance = LogoutCompletableUseCaseFactory()
    }
}
