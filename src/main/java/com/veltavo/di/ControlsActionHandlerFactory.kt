/*
 * Creates a new CastOverlay.Factory on each call, passing it the VideoPlayerController resolved
 * from the given Koin scope. The ParametersHolder argument is not used.
 */
package com.veltavo.di

import com.veltavo.playerview.controls.CastOverlay
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ControlsActionHandlerFactory : Function2<Scope, ParametersHolder, CastOverlay.Factory> {
    override fun invoke(
        `$this$factory`: Scope,
        it: ParametersHolder
    ): CastOverlay.Factory {
        return CastOverlay.Factory(
            `$this$factory`.get(VideoPlayerController::class, null, null)
        )
    }
}
