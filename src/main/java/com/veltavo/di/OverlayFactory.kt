/*
 * Builds an OverlayVisibilityController for Koin from the VideoPlayerController and the
 * OverlayStateStore that the scope already holds. Each call makes a new controller, and the
 * parameters argument is never read.
 */
package com.veltavo.di

import com.veltavo.overlay.OverlayVisibilityController
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OverlayFactory : (Scope, ParametersHolder) -> OverlayVisibilityController {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): OverlayVisibilityController = OverlayVisibilityController(
        discoveryPlayer = scope.get<VideoPlayerController>(),
        overlayRegistry = scope.get<OverlayStateStore>()
    )
}
