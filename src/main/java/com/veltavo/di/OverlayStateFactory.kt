package com.veltavo.di

import com.veltavo.overlay.OverlayEvent.OverlayIdleEvent
import com.veltavo.videoplayer.EventSubject
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Each call makes a new EventSubject, so separate lookups get separate subjects unless the
 * definition is shared.
 */
object OverlayStateFactory : (Scope, a) -> EventSubject<OverlayIdleEvent> {
    override fun invoke(scope: Scope, parameters: a): EventSubject<OverlayIdleEvent> = EventSubject()
}
