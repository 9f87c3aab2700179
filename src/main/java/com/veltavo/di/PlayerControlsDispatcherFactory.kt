/*
 * Creates a new PlayerControlsDispatcher on each call, wrapping the VideoPlayerController resolved
 * from the given Koin scope. The ParametersHolder argument is ignored.
 */
package com.veltavo.di

import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerControlsDispatcherFactory : Function2<Scope, ParametersHolder, PlayerControlsDispatcher> {
    override fun invoke(`$this$factory`: Scope, it: ParametersHolder): PlayerControlsDispatcher {
        return PlayerControlsDispatcher(
            `$this$factory`.get(VideoPlayerController::class, null, null)
        )
    }
}
