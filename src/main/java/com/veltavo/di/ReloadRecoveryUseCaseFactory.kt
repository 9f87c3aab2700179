/*
 * Builds a ReloadRecoveryUseCase from the ExoPlayerController, the player event store and the
 * ErrorRecoveryRegistrar, each looked up in the Koin scope on every call.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.ErrorRecoveryRegistrar
import com.veltavo.errors.recovery.usecases.ReloadRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object ReloadRecoveryUseCaseFactory : (Scope, ParametersHolder) -> ReloadRecoveryUseCase {
    /**
     * The event store is requested with a TypeQualifier on PlayerEvent2, so only a BehaviorStore
     * registered under that same qualifier matches. An unqualified lookup would not find it.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ReloadRecoveryUseCase =
        ReloadRecoveryUseCase(
            exoPlayerWrapper = scope.get<ExoPlayerController>(),
            playerStateEvent = scope.get<BehaviorStore<PlayerEvent>>(TypeQualifier(PlayerEvent::class)),
            errorRecoveryUseCaseRegistrar = scope.get<ErrorRecoveryRegistrar>()
        )
}
