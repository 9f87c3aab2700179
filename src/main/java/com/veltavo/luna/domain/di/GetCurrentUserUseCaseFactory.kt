/*
 * Koin definition that builds a GetCurrentUserUseCase over the AccountRepository resolved from the
 * scope, ignoring any parameters supplied at injection.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.AccountRepository
import com.veltavo.luna.domain.usecases.user.GetCurrentUserUseCase
import org.koin.core.scope.Scope

/**
 * Implements Function2 directly, giving the (Scope, ParametersHolder) shape that a Koin definition
 * takes.
 */
object GetCurrentUserUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, GetCurrentUserUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): GetCurrentUserUseCase {
        return GetCurrentUserUseCase(
            scope.get<AccountRepository>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
