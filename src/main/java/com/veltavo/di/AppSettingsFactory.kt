/*
 * Koin definition that returns the shared AppSettings instance rather than a new one.
 */
package com.veltavo.di

import com.veltavo.utils.AppSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object AppSettingsFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AppSettings> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AppSettings {
    // Each resolution hands the instance the Android context again before returning it.
    AppSettings.INSTANCE.setContext(scope.androidContext())
    return AppSettings.INSTANCE
  }
}
