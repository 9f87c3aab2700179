/*
 * Builds a ClearPlayerUserDataUseCase and resolves its player user-data repository from the scope
 * by the constructor parameter's declared type. The parameter holder is ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.player.ClearPlayerUserDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearPlayerUserDataUseCaseFactory :
    (Scope, ParametersHolder) -> ClearPlayerUserDataUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ClearPlayerUserDataUseCase {
        return ClearPlayerUserDataUseCase(
            playerUserDataRepository = scope.get()
            )
    }
}
