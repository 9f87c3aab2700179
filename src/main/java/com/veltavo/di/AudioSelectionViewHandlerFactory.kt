/*
 * Supplies a TrackSelectionView backed by an AudioSelectionViewHandler, wired to the scope's audio
 * controller and player event bridge.
 */
package com.veltavo.di

import com.veltavo.audio.AudioTracksController
import com.veltavo.exoplayer.PlayerEventBridge
import com.veltavo.tracks.TrackManager
import com.veltavo.tracks.selection.AudioSelectionViewHandler
import com.veltavo.tracks.selection.TrackSelectionView
import org.koin.core.scope.Scope

internal object AudioSelectionViewHandlerFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, TrackSelectionView> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): TrackSelectionView {
    // The controller is fetched under the AudioTracksController key but passed on as a
    // TrackManager. That binding must therefore also implement TrackManager, or the cast fails.
    return AudioSelectionViewHandler(scope.get(AudioTracksController::class, null, null) as TrackManager, scope.get(PlayerEventBridge::class, null, null) as PlayerEventBridge)
  }
}
