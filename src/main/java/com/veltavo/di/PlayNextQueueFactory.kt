package com.veltavo.di

import com.veltavo.playnext.PlayNextEvent
import com.veltavo.videoplayer.EventSubject
import discovery.koin.core.scope.Scope

/**
 * Each call yields a new, unshared EventSubject; the parameters are ignored.
 */
internal object PlayNextQueueFactory : Function2<Scope, discovery.koin.core.parameter.a, EventSubject<PlayNextEvent>> {
  override fun invoke(scope: Scope, parameters: discovery.koin.core.parameter.a): EventSubject<PlayNextEvent> = EventSubject()
}
