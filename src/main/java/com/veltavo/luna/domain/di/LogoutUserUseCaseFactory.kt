/*
 * Builds a LogoutUserUseCase on the user repository registered under userRepositoryQualifier.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.di.userRepositoryQualifier
import com.veltavo.luna.domain.usecases.user.LogoutUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoutUserUseCaseFactory : Function2<Scope, ParametersHolder, LogoutUserUseCase> {
    /**
     * The qualifier is required, because an unqualified lookup would not find a definition
     * registered only under that qualifier.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): LogoutUserUseCase =
        LogoutUserUseCase(
            userRepository = p1.get(qualifier = userRepositoryQualifier)
        )
}
