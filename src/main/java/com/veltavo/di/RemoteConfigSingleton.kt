/*
 * Constructs a FirebaseManager from the Application registered with Koin, so an Application must
 * be registered before this runs, and ignores any resolution parameters.
 */
package com.veltavo.di

import com.veltavo.remoteconfig.FirebaseManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RemoteConfigSingleton: Function2<Scope, ParametersHolder, FirebaseManager> =
    { scope, _ ->
        FirebaseManager(scope.androidApplication())
    }
