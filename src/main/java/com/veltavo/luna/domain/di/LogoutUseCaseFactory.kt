/*
 * Creates a LogoutUseCase for Koin from the scope's auth repository; the passed parameters are
 * unused.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.logout.LogoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoutUseCaseFactory :
    (Scope, ParametersHolder) -> LogoutUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LogoutUseCase {
        // scope.get() resolves the repository by its inferred type and fails if no matching
        // definition is registered.
        return LogoutUseCase(
            authRepository = scope.get()
            )
    }
}
