package com.veltavo.di

import com.veltavo.utils.AppSettings
import discovery.koin.android.ext.koin.b
import discovery.koin.core.scope.Scope

/**
 * Returns the AppSettings singleton object after setting its context.
 */
internal object AppContextFactory : Function2<Scope, discovery.koin.core.parameter.a, AppSettings> {
  override fun invoke(scope: Scope, parameters: discovery.koin.core.parameter.a): AppSettings {
    // The context is set on every resolution, overwriting any earlier one.
    AppSettings.setContext(scope.b())
    return AppSettings
  }
}
