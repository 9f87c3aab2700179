/*
 * Creates a GetPlayerUserDataUseCase around its playerUserDataRepository, which Koin resolves from
 * the scope by the constructor's declared type; a missing definition throws.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.player.GetPlayerUserDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPlayerUserDataUseCaseFactory :
    (Scope, ParametersHolder) -> GetPlayerUserDataUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetPlayerUserDataUseCase {
        return GetPlayerUserDataUseCase(
            playerUserDataRepository = scope.get()
            )
    }
}
