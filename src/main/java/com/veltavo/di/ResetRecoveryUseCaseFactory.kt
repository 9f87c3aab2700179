/*
 * Builds a ResetRecoveryUseCase from the same three dependencies the reload use case takes: the
 * ExoPlayerController, the qualified player event store and the ErrorRecoveryRegistrar.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.ErrorRecoveryRegistrar
import com.veltavo.errors.recovery.usecases.ResetRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object ResetRecoveryUseCaseFactory : (Scope, ParametersHolder) -> ResetRecoveryUseCase {
    /**
     * Each dependency is fetched from the scope here, so whether this and the reload use case
     * share one event store depends on how that qualified definition is scoped.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ResetRecoveryUseCase =
        ResetRecoveryUseCase(
            exoPlayerWrapper = scope.get<ExoPlayerController>(),
            playerStateEvent = scope.get<BehaviorStore<PlayerEvent>>(TypeQualifier(PlayerEvent::class)),
            errorRecoveryUseCaseRegistrar = scope.get<ErrorRecoveryRegistrar>()
        )
}
