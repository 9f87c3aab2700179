/*
 * Koin definition that builds a VisibilityController from two sources: the VideoPlayerController
 * of the shared "playerSession" scope and the OverlayStateStore of the calling scope.
 */
package com.veltavo.di

import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.playerview.controls.visibility.VisibilityController
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VisibilityControllerFactory : (Scope, ParametersHolder) -> VisibilityController {
    override fun invoke(scope: Scope, params: ParametersHolder): VisibilityController {
        // getOrCreateScope reuses the scope with id "playerSession" if it exists and otherwise
        // creates it. The controller therefore comes from that session, not from the calling
        // scope.
        return VisibilityController(
            scope.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
                .get<VideoPlayerController>(),
            scope.get<OverlayStateStore>()
        )
    }
}
