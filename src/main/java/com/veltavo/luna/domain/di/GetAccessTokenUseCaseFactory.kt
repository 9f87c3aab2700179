/*
 * Creates a GetAccessTokenUseCase whose one constructor dependency is resolved from the Koin scope
 * by type; the ParametersHolder passed by Koin is ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.user.GetAccessTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetAccessTokenUseCaseFactory : (Scope, ParametersHolder) -> GetAccessTokenUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAccessTokenUseCase = with(scope) {
        GetAccessTokenUseCase(get())
    }

    companion object {
        val instance: GetAccessTokenUseCaseFactory = GetAccessTokenUseCaseFactory()
    }
}
