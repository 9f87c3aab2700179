/*
 * Koin factory creating UpdateUserTokenUseCase from one dependency that invoke resolves from the
 * supplied scope.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.login.UpdateUserTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UpdateUserTokenUseCaseFactory : (Scope, ParametersHolder) -> UpdateUserTokenUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateUserTokenUseCase = with(scope) {
        UpdateUserTokenUseCase(get())
    }

    companion object {
        /**
         * One shared factory object; each invoke call still builds a new use case.
         */
        val instance: UpdateUserTokenUseCaseFactory = UpdateUserTokenUseCaseFactory()
    }
}
