/*
 * Returns a fresh EventSubject for overlay reset events each time it runs. It needs nothing from
 * the scope or the parameters.
 */
package com.veltavo.di

import com.veltavo.overlay.OverlayEvent.OverlayResetEvent
import com.veltavo.videoplayer.EventSubject
import org.koin.core.scope.Scope

internal object OverlayEventQueueFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, EventSubject<OverlayResetEvent>> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): EventSubject<OverlayResetEvent> = EventSubject()
}
