package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.login.LogoutUseCase
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Despite the name, this definition produces LogoutUseCase; parameters go unused.
 */
internal class LoginMethodUseCaseFactory : (Scope, a) -> LogoutUseCase {

    override fun invoke(scope: Scope, parameters: a): LogoutUseCase = with(scope) {
        // One dependency resolved by type; it must be available in this scope.
        LogoutUseCase(get())
    }

    companion object {
        val instance: LoginMethodUseCaseFactory = LoginMethodUseCaseFactory()
    }
}
