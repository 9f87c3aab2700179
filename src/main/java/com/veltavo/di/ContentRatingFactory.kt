/*
 * Creates a ContentRatingController from the scope's video player controller, overlay state store
 * and overlay reset event subject.
 */
package com.veltavo.di

import com.veltavo.contentrating.ContentRatingController
import com.veltavo.overlay.OverlayEvent.OverlayResetEvent
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object ContentRatingFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ContentRatingController> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ContentRatingController {
    // The generic type of EventSubject is erased, so the cast to EventSubject<OverlayResetEvent>
    // is unchecked. Only the TypeQualifier on OverlayResetEvent separates this lookup from other
    // EventSubject bindings.
    return ContentRatingController(scope.get(VideoPlayerController::class, null, null) as VideoPlayerController, scope.get(OverlayStateStore::class, null, null) as OverlayStateStore, scope.get(EventSubject::class, TypeQualifier(OverlayResetEvent::class), null) as EventSubject<OverlayResetEvent>)
  }
}
