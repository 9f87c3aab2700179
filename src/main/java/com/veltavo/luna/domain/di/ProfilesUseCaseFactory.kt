package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.profiles.CreateProfileUseCase
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Resolves the repository from the Koin scope on each call; it fails there if no definition is
 * registered.
 */
internal object ProfilesUseCaseFactory :
    (Scope, a) -> CreateProfileUseCase {
    override fun invoke(
        scope: Scope,
        parameters: a
    ): CreateProfileUseCase {
        return CreateProfileUseCase(
            repository = scope.get()
            )
    }
}
