/*
 * Koin factory that builds a LogoutUseCase from a single dependency resolved out of the scope
 * passed to invoke.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.login.LogoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LoginMethodUseCaseFactory : (Scope, ParametersHolder) -> LogoutUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LogoutUseCase = with(scope) {
        LogoutUseCase(get())
    }

    companion object {
        /**
         * Shared, stateless factory object.
         */
        val instance: LoginMethodUseCaseFactory = LoginMethodUseCaseFactory()
    }
}
