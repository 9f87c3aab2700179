/*
 * Creates a GetUserUseCase whose authRepository argument is resolved from the Koin scope by the
 * constructor's declared type; the call parameters are ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.login.GetUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserUseCaseFactory :
    (Scope, ParametersHolder) -> GetUserUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetUserUseCase {
        return GetUserUseCase(
            authRepository = scope.get()
            )
    }
}
