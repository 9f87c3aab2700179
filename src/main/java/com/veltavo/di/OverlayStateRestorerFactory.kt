/*
 * Koin definition that builds the overlay state restorer from three controls-visibility sources:
 * server-side ads, play next and interactive ads.
 */
package com.veltavo.di

import com.veltavo.overlay.OverlayStateRestorer
import com.veltavo.playerview.controls.visibility.ControlsVisibilityListener
import com.veltavo.playerview.controls.visibility.ControlsVisibilityOverlay
import com.veltavo.playerview.controls.visibility.VisibilityController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OverlayStateRestorerFactory : (Scope, ParametersHolder) -> OverlayStateRestorer {
    /**
     * Each source is resolved by a different type, so the scope needs separate definitions for
     * ControlsVisibilityListener, ControlsVisibilityOverlay and VisibilityController.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): OverlayStateRestorer = OverlayStateRestorer(
        serverSideAdsPlayerControlsVisibility = scope.get<ControlsVisibilityListener>(),
        playNextControlsVisibility = scope.get<ControlsVisibilityOverlay>(),
        interactiveAdsPlayerControlsVisibility = scope.get<VisibilityController>()
    )
}
