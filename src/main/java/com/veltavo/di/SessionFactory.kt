/*
 * Supplies a SessionProvider by constructing a new SessionIdProvider on every call, with no
 * dependencies drawn from the scope.
 */
package com.veltavo.di

import com.veltavo.utils.session.SessionIdProvider
import com.veltavo.utils.session.SessionProvider
import org.koin.core.scope.Scope

internal object SessionFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, SessionProvider> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SessionProvider = SessionIdProvider()
}
