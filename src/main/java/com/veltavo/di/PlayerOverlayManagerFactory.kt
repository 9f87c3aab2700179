/*
 * Internal Koin definition that builds a PlayerOverlayManager from ten dependencies, all resolved
 * from the calling scope. Nine are looked up by class alone. The overlay reset EventSubject is
 * picked out by a TypeQualifier on OverlayResetEvent, so it must be registered under that
 * qualifier.
 */
package com.veltavo.di

import android.os.Handler
import com.veltavo.ads.interactive.InteractiveAdController
import com.veltavo.ads.pausead.PauseAdController
import com.veltavo.contentrating.ContentRatingController
import com.veltavo.overlay.OverlayEvent.OverlayResetEvent
import com.veltavo.overlay.OverlayStateRestorer
import com.veltavo.overlay.PlayerOverlayManager
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.playerview.controls.PlayerControlsBinder
import com.veltavo.playerview.controls.PlayerControlsView
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object PlayerOverlayManagerFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, PlayerOverlayManager> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): PlayerOverlayManager {
    // Only the EventSubject lookup passes a qualifier, and none pass parameters. The arguments are
    // positional and must follow PlayerOverlayManager's constructor order. The unchecked cast to
    // EventSubject<OverlayResetEvent> depends on the qualified definition holding that type.
    return PlayerOverlayManager(scope.get(VideoPlayerController::class, null, null) as VideoPlayerController, scope.get(Handler::class, null, null) as Handler, scope.get(PlayerControlsBinder::class, null, null) as PlayerControlsBinder, scope.get(PlayerControlsView::class, null, null) as PlayerControlsView, scope.get(OverlayStateStore::class, null, null) as OverlayStateStore, scope.get(ContentRatingController::class, null, null) as ContentRatingController, scope.get(PauseAdController::class, null, null) as PauseAdController, scope.get(OverlayStateRestorer::class, null, null) as OverlayStateRestorer, scope.get(EventSubject::class, TypeQualifier(OverlayResetEvent::class), null) as EventSubject<OverlayResetEvent>, scope.get(InteractiveAdController::class, null, null) as InteractiveAdController)
  }
}
