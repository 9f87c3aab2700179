package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.login.LoginTokenUseCase
import com.veltavo.luna.domain.usecases.login.SuspendTokenUseCase
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Bound as LoginTokenUseCase; the instance is SuspendTokenUseCase, so consumers only see the
 * interface contract.
 */
internal class LoginLogoutUseCaseFactory : (Scope, a) -> LoginTokenUseCase {

    override fun invoke(scope: Scope, parameters: a): LoginTokenUseCase = with(scope) {
        // Changing the concrete class here changes token behaviour for every LoginTokenUseCase
        // consumer.
        SuspendTokenUseCase(get())
    }

    companion object {
        val instance: LoginLogoutUseCaseFactory = LoginLogoutUseCaseFactory()
    }
}
