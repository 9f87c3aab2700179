/*
 * Returns a new EventSubject for play-next events on each call. It takes nothing from the scope or
 * the parameters.
 */
package com.veltavo.di

import com.veltavo.playnext.PlayNextEvent
import com.veltavo.videoplayer.EventSubject
import org.koin.core.scope.Scope

internal object PlayNextQueueFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, EventSubject<PlayNextEvent>> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): EventSubject<PlayNextEvent> = EventSubject()
}
