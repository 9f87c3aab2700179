package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.login.LoginUseCase2
import com.veltavo.luna.domain.usecases.login.SuspendTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Bound as LoginUseCase2; the instance is SuspendTokenUseCase, so consumers only see the
 * interface contract.
 */
internal class LoginLogoutUseCaseFactory : (Scope, ParametersHolder) -> LoginUseCase2 {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginUseCase2 = with(scope) {
        // Changing the concrete class here changes token behaviour for every LoginUseCase2
        // consumer.
        SuspendTokenUseCase(get())
    }

    companion object {
        val instance: LoginLogoutUseCaseFactory = LoginLogoutUseCaseFactory()
    }
}
