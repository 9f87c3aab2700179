/*
 * Creates a GetUserLocaleUseCase backed by the SonicRepository resolved from the Koin scope.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.user.GetUserLocaleUseCase

internal class GetUserLocaleUseCaseFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetUserLocaleUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): com.veltavo.luna.domain.usecases.user.GetUserLocaleUseCase {
        // The repository is looked up by class with a null qualifier and null parameters, and the
        // ParametersHolder given to invoke is never read.
        return GetUserLocaleUseCase(
            sonicRepository = scope.get(SonicRepository::class, null, null),
        )
    }

    companion object {
        val instance = GetUserLocaleUseCaseFactory()
    }
}
