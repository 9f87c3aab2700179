/*
 * Koin definition that takes six collaborators from the scope and passes them by position into a
 * new CaptionTrackSelector; the parameters holder is never read.
 */
package com.veltavo.di

import com.veltavo.captions.CaptionTrackSelector
import com.veltavo.cast.CastController
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.tracks.TrackHelper
import com.veltavo.tracks.TrackProvider
import com.veltavo.tracks.TrackSelectionCallback
import com.veltavo.utils.CaptionsSettings
import org.koin.core.scope.Scope

/**
 * Koin factory for CaptionTrackSelector; same track dependencies as AudioFactory plus
 * CaptionsSettings, all resolved unqualified from the scope.
 */
internal object CaptionTrackSelectorFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, CaptionTrackSelector> {
  /**
   * The lookups run left to right before construction, and each throws if its type has no binding,
   * so the first missing binding ends the call.
   */
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): CaptionTrackSelector {
    // When CastControllerFactory supplies the CastController, television devices give the selector
    // a NoOpCastSession in place of a full cast session.
    return CaptionTrackSelector(scope.get(ExoPlayerController::class, null, null) as ExoPlayerController, scope.get(CastController::class, null, null) as CastController, scope.get(TrackProvider::class, null, null) as TrackProvider, scope.get(CaptionsSettings::class, null, null) as CaptionsSettings, scope.get(TrackSelectionCallback::class, null, null) as TrackSelectionCallback, scope.get(TrackHelper::class, null, null) as TrackHelper)
  }
}
