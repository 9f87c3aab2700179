package com.veltavo.di

import com.veltavo.utils.session.SessionIdProvider
import com.veltavo.utils.session.SessionProvider
import discovery.koin.core.scope.Scope

/**
 * Builds a new SessionIdProvider on every call; the parameters are ignored.
 */
internal object SessionFactory : Function2<Scope, discovery.koin.core.parameter.a, SessionProvider> {
  override fun invoke(scope: Scope, parameters: discovery.koin.core.parameter.a): SessionProvider = SessionIdProvider()
}
