/*
 * Builds PlayerControlsView2 from a ViewGroup supplied by the caller plus four collaborators
 * resolved from the scope.
 */
package com.veltavo.di

import android.view.ViewGroup
import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.overlay.PlayerOverlayManager
import com.veltavo.playerview.controls.PlayerControlsView2
import com.veltavo.playerview.utils.ScrubberPositionCalculator
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.scope.Scope

internal object ControlsViewFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, PlayerControlsView2> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): PlayerControlsView2 {
    // The ViewGroup is read from the injection parameters at index 0, so callers must pass it when
    // they request this view, or the request fails. The other four arguments come from unqualified
    // scope lookups.
    return PlayerControlsView2(parameters.elementAt(0, ViewGroup::class) as ViewGroup, scope.get(VideoPlayerController::class, null, null) as VideoPlayerController, scope.get(PlayerOverlayManager::class, null, null) as PlayerOverlayManager, scope.get(PlaybackTimeConverter::class, null, null) as PlaybackTimeConverter, scope.get(ScrubberPositionCalculator::class, null, null) as ScrubberPositionCalculator)
  }
}
