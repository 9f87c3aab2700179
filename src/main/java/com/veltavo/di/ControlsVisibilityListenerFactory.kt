/*
 * Builds a ControlsVisibilityListener for Koin. It takes the VideoPlayerController from the shared
 * "playerSession" scope and the OverlayStateStore from the scope doing the resolving.
 */
package com.veltavo.di

import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.playerview.controls.visibility.ControlsVisibilityListener
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ControlsVisibilityListenerFactory : (Scope, ParametersHolder) -> ControlsVisibilityListener {
    override fun invoke(scope: Scope, params: ParametersHolder): ControlsVisibilityListener {
        // getOrCreateScope reuses the "playerSession" scope if it already exists and opens it
        // otherwise, so the listener resolves the controller from the same scope as the other
        // factories using that id.
        return ControlsVisibilityListener(
            scope.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
                .get<VideoPlayerController>(),
            scope.get<OverlayStateStore>()
        )
    }
}
