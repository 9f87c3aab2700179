/*
 * Builds a CreateProfileUseCase and resolves its repository from the scope by the parameter's
 * declared type. DeleteProfileUseCaseFactory names SonicRepository explicitly for the same
 * argument name.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.profiles.CreateProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateProfileUseCaseFactory :
    (Scope, ParametersHolder) -> CreateProfileUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CreateProfileUseCase {
        return CreateProfileUseCase(
            repository = scope.get()
            )
    }
}
