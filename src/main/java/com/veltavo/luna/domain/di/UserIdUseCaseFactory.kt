/*
 * Koin definition binding UserIdUseCase to ObserveUserIdUseCase.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.di.userRepositoryQualifier
import com.veltavo.luna.domain.usecases.user.ObserveUserIdUseCase
import com.veltavo.luna.domain.usecases.user.UserIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserIdUseCaseFactory : Function2<Scope, ParametersHolder, UserIdUseCase> {
    /**
     * The user repository is looked up under userRepositoryQualifier, so only the definition
     * registered with that qualifier matches, not an unqualified one.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): UserIdUseCase =
        ObserveUserIdUseCase(
            userRepository = p1.get(qualifier = userRepositoryQualifier)
        )
}
