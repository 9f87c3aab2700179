package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.login.UpdateUserTokenUseCase
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Koin definition for UpdateUserTokenUseCase; injection parameters are accepted but never read.
 */
internal class UpdateUserTokenUseCaseFactory : (Scope, a) -> UpdateUserTokenUseCase {

    override fun invoke(scope: Scope, parameters: a): UpdateUserTokenUseCase = with(scope) {
        // Single dependency resolved by type from the scope at creation.
        UpdateUserTokenUseCase(get())
    }

    companion object {
        val instance: UpdateUserTokenUseCaseFactory = UpdateUserTokenUseCaseFactory()
    }
}
