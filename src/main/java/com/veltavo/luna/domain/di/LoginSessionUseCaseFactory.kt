package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.login.GetTokenUseCase
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Koin definition producing GetTokenUseCase; supplied injection parameters are not used.
 */
internal class LoginSessionUseCaseFactory : (Scope, a) -> GetTokenUseCase {

    override fun invoke(scope: Scope, parameters: a): GetTokenUseCase = with(scope) {
        // The constructor argument is looked up by type and must be registered beforehand.
        GetTokenUseCase(get())
    }

    companion object {
        val instance: LoginSessionUseCaseFactory = LoginSessionUseCaseFactory()
    }
}
