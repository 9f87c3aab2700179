/*
 * Builds a PauseAdController from the scope's video player controller, overlay state store, ad
 * tech plugin and overlay reset event subject.
 */
package com.veltavo.di

import com.veltavo.ads.pausead.PauseAdController
import com.veltavo.ads.ssai.AdTechPlugin
import com.veltavo.overlay.OverlayEvent.OverlayResetEvent
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object PauseAdFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, PauseAdController> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): PauseAdController {
    // As in ContentRatingFactory, the event subject is looked up with an OverlayResetEvent
    // TypeQualifier, so both controllers use the same qualified binding. The generic cast here is
    // likewise unchecked.
    return PauseAdController(scope.get(VideoPlayerController::class, null, null) as VideoPlayerController, scope.get(OverlayStateStore::class, null, null) as OverlayStateStore, scope.get(AdTechPlugin::class, null, null) as AdTechPlugin, scope.get(EventSubject::class, TypeQualifier(OverlayResetEvent::class), null) as EventSubject<OverlayResetEvent>)
  }
}
