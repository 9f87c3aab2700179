/*
 * Builds an AudioTracksController for Koin by resolving its five collaborators from the calling
 * scope. Each is looked up by class only, with no qualifier and no parameters.
 */
package com.veltavo.di

import com.veltavo.audio.AudioTracksController
import com.veltavo.cast.CastController
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.tracks.TrackHelper
import com.veltavo.tracks.TrackProvider
import com.veltavo.tracks.TrackSelectionCallback
import org.koin.core.scope.Scope

internal object AudioFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AudioTracksController> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AudioTracksController {
    // Every one of these five types must be resolvable from this scope, because a missing binding
    // makes scope.get throw. The explicit casts narrow each result to the constructor's parameter
    // type.
    return AudioTracksController(scope.get(ExoPlayerController::class, null, null) as ExoPlayerController, scope.get(CastController::class, null, null) as CastController, scope.get(TrackProvider::class, null, null) as TrackProvider, scope.get(TrackSelectionCallback::class, null, null) as TrackSelectionCallback, scope.get(TrackHelper::class, null, null) as TrackHelper)
  }
}
