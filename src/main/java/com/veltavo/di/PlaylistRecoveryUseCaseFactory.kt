/*
 * Koin definition that builds a PlaylistRecoveryUseCase from the scope. It takes the
 * VideoPlayerController's playlist, the ExoPlayerController, a PlayerEvent BehaviorStore and the
 * ErrorRecoveryRegistrar.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.ErrorRecoveryRegistrar
import com.veltavo.errors.recovery.usecases.PlaylistRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerEvent
import com.veltavo.videoplayer.BehaviorStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object PlaylistRecoveryUseCaseFactory : (Scope, ParametersHolder) -> PlaylistRecoveryUseCase {
    /**
     * PlayerEvent is the PlayerEvent2 import alias, so the store is looked up under a
     * TypeQualifier of PlayerEvent2. The playlist property is read once, when the use case is
     * created.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PlaylistRecoveryUseCase =
        PlaylistRecoveryUseCase(
            playlistProvider = scope.get<VideoPlayerController>().playlist,
            exoPlayerWrapper = scope.get<ExoPlayerController>(),
            playerStateEvent = scope.get<BehaviorStore<PlayerEvent>>(TypeQualifier(PlayerEvent::class)),
            errorRecoveryUseCaseRegistrar = scope.get<ErrorRecoveryRegistrar>()
        )
}
