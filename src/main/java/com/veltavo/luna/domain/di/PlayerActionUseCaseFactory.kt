package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.player.GetPlayerUserDataUseCase
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Constructs the use case from the scope's playerRepository; the parameters are ignored.
 */
internal object PlayerActionUseCaseFactory :
    (Scope, a) -> GetPlayerUserDataUseCase {
    override fun invoke(
        scope: Scope,
        parameters: a
    ): GetPlayerUserDataUseCase {
        return GetPlayerUserDataUseCase(
            playerUserDataRepository = scope.get()
            )
    }
}
