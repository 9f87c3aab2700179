/*
 * Builds an UpdateProfileUseCase for Koin whose repository is the scope's SonicRepository, looked
 * up by class with no qualifier or parameters.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.profiles.UpdateProfileUseCase

internal class UpdateProfileUseCaseFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, UpdateProfileUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): UpdateProfileUseCase {
        return UpdateProfileUseCase(
            repository = scope.get(SonicRepository::class, null, null),
        )
    }

    companion object {
        /**
         * One shared factory object that definitions can point at.
         */
        val instance = UpdateProfileUseCaseFactory()
    }
}
