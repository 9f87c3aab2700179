/*
 * Koin factory for ControlsVisibilityOverlay, wired the same way as the listener factory. The
 * player controller comes from the "playerSession" scope, and the overlay state store comes from
 * the current scope.
 */
package com.veltavo.di

import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.playerview.controls.visibility.ControlsVisibilityOverlay
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ControlsVisibilityOverlayFactory : (Scope, ParametersHolder) -> ControlsVisibilityOverlay {
    override fun invoke(scope: Scope, params: ParametersHolder): ControlsVisibilityOverlay {
        // Any parameters the caller passes are ignored; both dependencies are looked up in Koin.
        return ControlsVisibilityOverlay(
            scope.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
                .get<VideoPlayerController>(),
            scope.get<OverlayStateStore>()
        )
    }
}
