/*
 * Creates a GetTokenUseCase with its single dependency resolved by type from the Koin scope; each
 * invocation yields a new use case object.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.login.GetTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetTokenUseCaseFactory : (Scope, ParametersHolder) -> GetTokenUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTokenUseCase = with(scope) {
        GetTokenUseCase(get())
    }

    companion object {
        val instance: GetTokenUseCaseFactory = GetTokenUseCaseFactory()
    }
}
