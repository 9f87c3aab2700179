/*
 * Koin definition that builds an UpdatePlayerUserAttributesUseCase, resolving its
 * playerUserDataRepository from the scope by the constructor parameter's type;
 * UserPreferencesUseCaseFactory looks this use case up.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.player.UpdatePlayerUserAttributesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdatePlayerUserAttributesUseCaseFactory :
    (Scope, ParametersHolder) -> UpdatePlayerUserAttributesUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UpdatePlayerUserAttributesUseCase {
        return UpdatePlayerUserAttributesUseCase(
            playerUserDataRepository = scope.get()
            )
    }
}
