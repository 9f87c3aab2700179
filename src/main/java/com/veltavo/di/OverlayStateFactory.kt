/*
 * Supplies Koin with a fresh, empty EventSubject typed to OverlayIdleEvent on each invocation,
 * with no scope lookups and call parameters ignored.
 */
package com.veltavo.di

import com.veltavo.overlay.OverlayEvent.OverlayIdleEvent
import com.veltavo.videoplayer.EventSubject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OverlayStateFactory : (Scope, ParametersHolder) -> EventSubject<OverlayIdleEvent> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventSubject<OverlayIdleEvent> = EventSubject()
}
